/*
 * Splash request settings. Its Builder reports the SPLASH type and accepts a timeout and a pixel
 * size before building an immutable config with no extra fields.
 */
package xyz.calretra.ad.publish.ad.splash;

import xyz.calretra.ad.AdType;
import xyz.calretra.ad.AdSlot;

/**
 * 商业调用：
 * 开屏广告请求属性信息
 */
public final class ISplashAdConfig extends AdSlot {
    private ISplashAdConfig(Builder builder) {
        super(builder);
    }

    public static class Builder extends AdSlot.Builder<ISplashAdConfig>{
        @Override
        protected AdType buildAdType() {
            return AdType.SPLASH;
        }

        @Override
        protected ISplashAdConfig createAd(AdSlot.Builder<ISplashAdConfig> builder) {
            return new ISplashAdConfig(this);
        }

        /**
         * Returns this Builder's type so setExpressSizePixel and setTimeoutMillion can be chained
         * in either order.
         */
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
