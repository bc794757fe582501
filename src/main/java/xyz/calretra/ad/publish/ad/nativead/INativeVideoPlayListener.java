/*
 * Callbacks for native ad video playback starting and completing.
 */
package xyz.calretra.ad.publish.ad.nativead;

public interface INativeVideoPlayListener {
    void onVideoPlay();
    void onVideoPlayCompleted();
}
