/*
 * Callback for one ad load: either a failure with code and message, a list of loaded native ad
 * items, or a typed error.
 */
package xyz.calretra.ad;

import java.util.List;

import xyz.calretra.ad.publish.ad.nativead.INativeAdItem;

public interface AdLoadListener extends AdCallback {
    void onAdLoadFailed(int errorCode, String errorMessage);

    void onAdLoaded(List<INativeAdItem> nativeAds);

    void onAdError(AdErrorCode adErrorCode);
}
