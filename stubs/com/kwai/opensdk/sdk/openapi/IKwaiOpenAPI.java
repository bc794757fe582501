/* Stand-in for the Kwai OpenSDK (com.kwai.opensdk), not served here: Kuaishou is not installed, so sendReq returns false and listeners get a failure response. */
package com.kwai.opensdk.sdk.openapi;

import android.app.Activity;

import com.kwai.opensdk.sdk.model.base.BaseReq;
import com.kwai.opensdk.sdk.model.base.OpenSdkConfig;

public interface IKwaiOpenAPI {
    void setOpenSdkConfig(OpenSdkConfig config);

    void addKwaiAPIEventListerer(IKwaiAPIEventListener listener);

    String getOpenAPISessionId();

    boolean sendReq(BaseReq req, Activity activity);
}
