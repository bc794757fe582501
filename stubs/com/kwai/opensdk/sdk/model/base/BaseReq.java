/* Stand-in for the Kwai OpenSDK (com.kwai.opensdk), not served here: Kuaishou is not installed, so sendReq returns false and listeners get a failure response. */
package com.kwai.opensdk.sdk.model.base;

public abstract class BaseReq {
    public String sessionId;
    public String transaction;
    private String[] platformArray;

    public void setPlatformArray(String[] platformArray) {
        this.platformArray = platformArray;
    }
}
