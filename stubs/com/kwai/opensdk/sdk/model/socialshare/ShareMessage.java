/* Stand-in for the Kwai OpenSDK (com.kwai.opensdk), not served here: Kuaishou is not installed, so sendReq returns false and listeners get a failure response. */
package com.kwai.opensdk.sdk.model.socialshare;

import com.kwai.opensdk.sdk.model.base.BaseReq;

public final class ShareMessage {
    private ShareMessage() {
    }

    public static class Req extends BaseReq {
        public KwaiMediaMessage message;
    }
}
