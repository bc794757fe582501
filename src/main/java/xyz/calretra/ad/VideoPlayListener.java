/*
 * Adds video start and completion callbacks to ExpressCallback.
 */
package xyz.calretra.ad;

public interface VideoPlayListener extends ExpressCallback {
    void onVideoPlay();
    void onVideoPlayCompleted();
}
