/* Stand-in for the Kwai OpenSDK (com.kwai.opensdk), not served here: Kuaishou is not installed, so sendReq returns false and listeners get a failure response. */
package com.kwai.opensdk.sdk.model.base;

public class OpenSdkConfig {
    private OpenSdkConfig() {
    }

    public static class Builder {
        /**
         * Unlike Kwai's builder, these setters ignore their value.
         */
        public Builder setGoToMargetAppNotInstall(boolean value) {
            return this;
        }

        public Builder setGoToMargetAppVersionNotSupport(boolean value) {
            return this;
        }

        public Builder setSetNewTaskFlag(boolean value) {
            return this;
        }

        public Builder setSetClearTaskFlag(boolean value) {
            return this;
        }

        public Builder setShowDefaultLoading(boolean value) {
            return this;
        }

        public OpenSdkConfig build() {
            return new OpenSdkConfig();
        }
    }
}
