/* Stand-in for the Douyin OpenSDK (com.bytedance.sdk.open), not served here: Douyin is not installed, so share support checks are false and share() returns false. */
package com.bytedance.sdk.open.douyin.api;

import android.content.Intent;

import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.share.Share;

public interface DouYinOpenApi {
    boolean handleIntent(Intent intent, IApiEventHandler handler);

    boolean isShareSupportFileProvider();

    boolean isAppSupportShareToPublish();

    boolean share(Share.Request request);
}
