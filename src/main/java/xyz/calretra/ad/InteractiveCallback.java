package xyz.calretra.ad;

/**
 * Told when the user triggers the ad.
 */
public interface InteractiveCallback {
    /**
     * Called for each click the ad's presenter receives.
     */
    void onAdClicked();
}
