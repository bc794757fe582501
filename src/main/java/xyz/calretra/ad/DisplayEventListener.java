/*
 * Callback contract for ad display: it receives display events with their request context and a
 * view callback, and it receives the display model.
 */
package xyz.calretra.ad;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.DisplayModel;

public interface DisplayEventListener {
    void onEvent(AdEvent event, AdRequestContext ctx, ViewCallback viewCallback);

    interface ViewCallback{

        void onShown();

        void onHidden();
    }

    void onDisplay(DisplayModel display);
}
