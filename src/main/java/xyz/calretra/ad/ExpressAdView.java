/*
 * Declares an express ad view that renders, exposes its View, checks media support and can be
 * destroyed; the nested factory returns an ExpressAdRenderer.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.view.View;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.MediaModel;

public interface ExpressAdView {

    void render();

    View getExpressView();

    boolean isSupported(MediaModel media);

    void destroy();

    class ExpressAdViewFactory
    {
        public static ExpressAdView create(Context context, AdSlot adSlot)
        {
            return new ExpressAdRenderer(context, adSlot);
        }
    }
}
