package xyz.calretra.ad;

/**
 * A child of the ad container that plays media and follows the container's visibility.
 */
public interface PlayableChild {
    void pause();

    void resume();

    /**
     * Stops playback for good, while pause and resume follow the container.
     */
    void release();
}
