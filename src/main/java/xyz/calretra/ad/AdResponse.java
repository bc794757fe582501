package xyz.calretra.ad;

import java.util.List;

import xyz.calretra.ad.publish.ad.nativead.INativeAdItem;

/**
 * Result of one ad request: the ads, or the error.
 */
public class AdResponse {

    private final List<INativeAdItem> ads;
    private final AdErrorCode error;

    /**
     * Nothing ties the two fields together: both may be set, or both null.
     */
    public AdResponse(List<INativeAdItem> ads, AdErrorCode error) {
        this.ads = ads;
        this.error = error;
    }

    public List<INativeAdItem> getAds() {
        return ads;
    }

    public AdErrorCode getError() {
        return error;
    }
}
