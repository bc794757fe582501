/*
 * Load callback for native ads: either a failure with a code and message, or a list of loaded ad
 * items.
 */
package xyz.calretra.ad.publish.ad.nativead;

import java.util.List;

import xyz.calretra.ad.AdLoadListener;

public interface INativeAdListener extends AdLoadListener {
    @Override
    void onAdLoadFailed(int code, String message);

    /**
     * 原生广告加载回调
     */
    void onAdLoaded(List<INativeAdItem> nativeAdItems);
}
