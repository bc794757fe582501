/*
 * Callbacks for an ad being shown, reaching exposure, and being closed.
 */
package xyz.calretra.ad;

public interface AdStateCallback {

    void onAdShown();

    void onAdExposure();

    void onAdClosed();
}
