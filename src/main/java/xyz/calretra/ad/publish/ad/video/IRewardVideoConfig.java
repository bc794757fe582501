/*
 * Reward video request settings. Its Builder reports the VIDEO type and builds an immutable config
 * from the shared slot settings, with only the timeout setter re-typed for chaining.
 */
package xyz.calretra.ad.publish.ad.video;

import xyz.calretra.ad.AdType;
import xyz.calretra.ad.AdSlot;

/**
 * 商业调用：
 * 视频广告请求属性信息
 */
public final class IRewardVideoConfig extends AdSlot {
    /**
     * Accepts the base builder type; createAd passes the nested Builder itself.
     */
    private IRewardVideoConfig(AdSlot.Builder<IRewardVideoConfig> builder) {
        super(builder);
    }

    public static class Builder extends AdSlot.Builder<IRewardVideoConfig>{
        @Override
        protected AdType buildAdType() {
            return AdType.VIDEO;
        }

        @Override
        protected IRewardVideoConfig createAd(AdSlot.Builder<IRewardVideoConfig> builder) {
            return new IRewardVideoConfig(this);
        }

        @Override
        public Builder setTimeoutMillion(long timeoutMillion) {
            return (Builder)super.setTimeoutMillion(timeoutMillion);
        }
    }
}
