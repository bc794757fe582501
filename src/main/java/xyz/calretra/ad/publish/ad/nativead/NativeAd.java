/*
 * Public native ad loader. No show method is declared here; the loaded items come back to the
 * caller as a list through the listener's onAdLoaded.
 */
package xyz.calretra.ad.publish.ad.nativead;

import android.content.Context;

import xyz.calretra.ad.AdType;
import xyz.calretra.ad.BaseAdLoader;

public final class NativeAd extends BaseAdLoader<INativeAdConfig, INativeAdListener> {
    public NativeAd(Context context, INativeAdConfig config) {
        super(context, config);
    }

    /**
     * 原生ad加载
     */
    public void loadAd(INativeAdListener nativeAdListener) {
        super.loadAd(nativeAdListener);
    }

    @Override
    protected AdType getAdType() {
        return AdType.NATIVE;
    }
}
