/*
 * Adds a settable request-context slot to the event router base type.
 */
package xyz.calretra.ad;

public final class MediaHolder extends AdEventRouter {

    private AdRequestContext media;

    public void setMedia(AdRequestContext media) {
        this.media = media;
    }

    public AdRequestContext getMedia() {
        return media;
    }
}
