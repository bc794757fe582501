/* Stand-in for the AMPS ad SDK (xyz.calretra.amps), not served here: no ad service, so init and every load end in the failure callback. */
package xyz.calretra.amps.init;

import xyz.calretra.amps.config.AMPSPrivacyConfig;

/**
 * Only appId can be read back in this stub; app name, debug flag, user id and privacy config are
 * stored but never used.
 */
public class AMPSInitConfig {
    private final String appId;
    private final String appName;
    private final boolean debugLog;
    private final String userId;
    private final AMPSPrivacyConfig privacyConfig;

    private AMPSInitConfig(Builder builder) {
        appId = builder.appId;
        appName = builder.appName;
        debugLog = builder.debugLog;
        userId = builder.userId;
        privacyConfig = builder.privacyConfig;
    }

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private String appId;
        private String appName;
        private boolean debugLog;
        private String userId;
        private AMPSPrivacyConfig privacyConfig;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder openDebugLog(boolean debugLog) {
            this.debugLog = debugLog;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setAMPSPrivacyConfig(AMPSPrivacyConfig privacyConfig) {
            this.privacyConfig = privacyConfig;
            return this;
        }

        public AMPSInitConfig build() {
            return new AMPSInitConfig(this);
        }
    }
}
