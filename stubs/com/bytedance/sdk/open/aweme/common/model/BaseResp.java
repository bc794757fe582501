/* Stand-in for the Douyin OpenSDK (com.bytedance.sdk.open), not served here: Douyin is not installed, so share support checks are false and share() returns false. */
package com.bytedance.sdk.open.aweme.common.model;

public abstract class BaseResp {
    public int errorCode;
    public String errorMsg;

    public abstract int getType();
}
