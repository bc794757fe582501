package com.ixbevia.coslove.player;

/**
 * Callbacks of {@link SimpleMediaPlayer}, delivered in the order the player goes through them.
 */
public interface OnPlaybackListener {

    void onPlayStart();

    void onPlayPause();

    /**
     * The playback of {@code url} was stopped before it finished.
     */
    void onPlayStop(String url);

    void onCompletion();

    void onError(int what, int extra, String errMsg);

    /**
     * Called about once a second while playing; both values in milliseconds.
     */
    void onPlayProgress(int progress, int duration);
}
