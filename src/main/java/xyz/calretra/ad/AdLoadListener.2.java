package xyz.calretra.ad;

import java.util.List;

public interface AdLoadListener {

    /**
     * Receives the loaded native ads, or the error below on failure.
     */
    void onAdLoaded(List<NativeAdImpl> nativeAds);

    void onAdError(AdErrorCode adErrorCode);
}
