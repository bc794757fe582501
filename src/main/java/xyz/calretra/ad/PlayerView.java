package xyz.calretra.ad;

/**
 * A view that plays the ad's video.
 */
public interface PlayerView {
    /**
     * VideoView ignores data with a null or empty url.
     */
    void setPlayerData(PlayerData playerData);
}
