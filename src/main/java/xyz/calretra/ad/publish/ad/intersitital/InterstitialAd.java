/*
 * Public interstitial ad object that pairs a context with an interstitial config. Callers load
 * first with a listener, then call showAd, which passes a context to the inherited startIfReady.
 */
package xyz.calretra.ad.publish.ad.intersitital;

import android.content.Context;

import xyz.calretra.ad.AdType;
import xyz.calretra.ad.BaseAdController;
import xyz.calretra.ad.publish.ad.IAdListener;

/**
 * 商业调用：
 * 插屏广告对象
 */
public final class InterstitialAd extends BaseAdController<IInterstitialAdConfig, IAdListener> {
    public InterstitialAd(Context context, IInterstitialAdConfig config) {
        super(context, config);
    }

    @Override
    protected AdType getAdType() {
        return AdType.INTERSTITIAL;
    }

    /**
     * 加载插屏广告
     */
    public void loadAd(IAdListener iAdBaseListener) {
        super.loadAd(iAdBaseListener);
    }

    /**
     * 展示插屏广告
     */
    public void showAd(Context context) {
        super.startIfReady(context);
    }

}
