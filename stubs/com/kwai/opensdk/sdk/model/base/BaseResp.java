/* Stand-in for the Kwai OpenSDK (com.kwai.opensdk), not served here: Kuaishou is not installed, so sendReq returns false and listeners get a failure response. */
package com.kwai.opensdk.sdk.model.base;

public class BaseResp {
    public static final int ERR_APP_NOT_INSTALLED = -1;

    public int errorCode;
    public String errorMsg;

    public BaseResp(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}
