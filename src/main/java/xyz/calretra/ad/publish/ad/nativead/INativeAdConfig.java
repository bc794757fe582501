/*
 * Native ad request settings. Besides a timeout and a pixel size, its Builder lets callers set how
 * many ads to request, reports the NATIVE type, and builds an immutable config.
 */
package xyz.calretra.ad.publish.ad.nativead;

import xyz.calretra.ad.AdType;
import xyz.calretra.ad.AdSlot;

public final class INativeAdConfig extends AdSlot {
    private INativeAdConfig(Builder builder) {
        super(builder);
    }

    public static class Builder extends AdSlot.Builder<INativeAdConfig> {

        @Override
        protected AdType buildAdType() {
            return AdType.NATIVE;
        }

        @Override
        protected INativeAdConfig createAd(AdSlot.Builder<INativeAdConfig> builder) {
            return new INativeAdConfig(this);
        }

        /**
         * Each setter override re-types the inherited result as this Builder, so setters can be
         * chained in any order.
         */
        @Override
        public Builder setAdCount(int count) {
            return (Builder) super.setAdCount(count);
        }

        @Override
        public Builder setExpressSizePixel(float width, float height) {
            return (Builder) super.setExpressSizePixel(width, height);
        }

        @Override
        public Builder setTimeoutMillion(long timeoutMillion) {
            return (Builder) super.setTimeoutMillion(timeoutMillion);
        }

    }
}
