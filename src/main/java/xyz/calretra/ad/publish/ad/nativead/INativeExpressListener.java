/*
 * Callbacks for a native express ad being shown, closed and exposed.
 */
package xyz.calretra.ad.publish.ad.nativead;

public interface INativeExpressListener {
    void onAdShown();
    void onAdClosed();

    void onAdExposure();
}
