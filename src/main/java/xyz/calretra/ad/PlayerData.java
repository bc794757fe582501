package xyz.calretra.ad;

/**
 * What the ad's player shows: the video address and whether it starts muted.
 */
public class PlayerData {

    private final String url;
    private final boolean muted;

    /**
     * Fixed once made. VideoView ignores data whose url is null or empty.
     */
    public PlayerData(String url, boolean muted) {
        this.url = url;
        this.muted = muted;
    }

    public String getUrl() {
        return url;
    }

    public boolean isMuted() {
        return muted;
    }
}
