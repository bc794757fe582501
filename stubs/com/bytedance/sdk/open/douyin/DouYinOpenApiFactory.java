/* Stand-in for the Douyin OpenSDK (com.bytedance.sdk.open), not served here: Douyin is not installed, so share support checks are false and share() returns false. */
package com.bytedance.sdk.open.douyin;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

/**
 * Unlike the real Douyin OpenSDK, which opens Douyin to share, every call on this api returns
 * false, and handleIntent only passes the intent to onErrorIntent.
 */
public final class DouYinOpenApiFactory {
    private static DouYinOpenConfig config;

    private DouYinOpenApiFactory() {
    }

    public static void init(DouYinOpenConfig openConfig) {
        config = openConfig;
    }

    public static DouYinOpenApi create(Activity activity) {
        return new DouYinOpenApi() {
            @Override
            public boolean handleIntent(Intent intent, IApiEventHandler handler) {
                if (handler != null) {
                    handler.onErrorIntent(intent);
                }
                return false;
            }

            @Override
            public boolean isShareSupportFileProvider() {
                return false;
            }

            @Override
            public boolean isAppSupportShareToPublish() {
                return false;
            }

            @Override
            public boolean share(Share.Request request) {
                return false;
            }
        };
    }
}
