/* Stand-in for the Douyin OpenSDK (com.bytedance.sdk.open), not served here: Douyin is not installed, so share support checks are false and share() returns false. */
package com.bytedance.sdk.open.aweme.share;

import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.base.ShareParam;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

public final class Share {
    public static final int TYPE_SHARE = 4;

    private Share() {
    }

    public static class Request extends BaseReq {
        public MediaContent mMediaContent;
        public ShareParam shareParam;
        public boolean shareToPublish;

        @Override
        public int getType() {
            return TYPE_SHARE;
        }
    }

    public static class Response extends BaseResp {
        public int subErrorCode;

        @Override
        public int getType() {
            return TYPE_SHARE;
        }
    }
}
