/*
 * Banner request settings built through a nested Builder. The builder collects the shared slot
 * settings plus a refresh interval, and createAd copies them into an immutable config that exposes
 * the interval through IntervalProvider.
 */
package xyz.calretra.ad.publish.ad.banner;

import xyz.calretra.ad.AdType;
import xyz.calretra.ad.AdSlot;
import xyz.calretra.ad.IntervalProvider;

/**
 * 商业调用：
 * 横幅广告请求属性信息
 */
public final class IBannerAdConfig extends AdSlot implements IntervalProvider {
    private final long intervalMillion;

    @Override
    public long getIntervalMillion() {
        return intervalMillion;
    }

    private IBannerAdConfig(Builder builder) {
        super(builder);

        this.intervalMillion = builder.intervalMillion;
    }

    public static class Builder extends AdSlot.Builder<IBannerAdConfig> {

        private long intervalMillion;

        @Override
        protected IBannerAdConfig createAd(AdSlot.Builder<IBannerAdConfig> builder) {
            return new IBannerAdConfig(this);
        }
        public Builder setIntervalSec(int intervalSec) {
            // Seconds become milliseconds as a long, so 30 gives 30000. Multiplying by 1000L keeps
            // large second counts from overflowing int. If this setter is never called, the
            // interval stays 0.
            this.intervalMillion = intervalSec * 1000L;
            return this;
        }
        @Override
        protected AdType buildAdType() {
            return AdType.BANNER;
        }

        @Override
        public Builder setExpressSizePixel(float width, float height) {
            return (Builder)super.setExpressSizePixel(width, height);
        }

        @Override
        public Builder setTimeoutMillion(long timeoutMillion) {
            return (Builder)super.setTimeoutMillion(timeoutMillion);
        }
    }
}
