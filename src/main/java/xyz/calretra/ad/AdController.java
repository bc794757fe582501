package xyz.calretra.ad;

/**
 * Loads the ads of the slots of one app.
 */
public interface AdController {
    /**
     * The listener hears of either the loaded ads or an error.
     */
    void loadAd(AdSlot adSlot, AdLoadListener listener);
}
