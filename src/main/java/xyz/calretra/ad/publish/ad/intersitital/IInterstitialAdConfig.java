/*
 * Interstitial request settings. Its Builder reports the INTERSTITIAL type and builds a config
 * from the inherited slot settings, adding no fields of its own.
 */
package xyz.calretra.ad.publish.ad.intersitital;

import xyz.calretra.ad.AdType;
import xyz.calretra.ad.AdSlot;

/**
 * 商业调用：
 * 插屏广告请求属性信息
 */
public final class IInterstitialAdConfig extends AdSlot {

    private IInterstitialAdConfig(Builder builder) {
        super(builder);
    }

    public static class Builder extends AdSlot.Builder<IInterstitialAdConfig>{

        @Override
        protected AdType buildAdType() {
            return AdType.INTERSTITIAL;
        }

        @Override
        protected IInterstitialAdConfig createAd(AdSlot.Builder<IInterstitialAdConfig> builder) {
            return new IInterstitialAdConfig(this);
        }

        /**
         * Narrows the return type to this Builder so chained calls keep the subclass type.
         */
        @Override
        public Builder setTimeoutMillion(long timeoutMillion) {
            return (Builder)super.setTimeoutMillion(timeoutMillion);
        }
    }
}
