/* Stand-in for the Douyin OpenSDK (com.bytedance.sdk.open), not served here: Douyin is not installed, so share support checks are false and share() returns false. */
package com.bytedance.sdk.open.douyin;

public class DouYinOpenConfig {
    public final String clientKey;

    public DouYinOpenConfig(String clientKey) {
        this.clientKey = clientKey;
    }
}
