/*
 * Creates the renderer for a display model: a shared factory instance returns a NativeRenderer
 * wired to the given listener, or null when there is no display model.
 */
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.DisplayModel;

public final class AdViewFactory {

    private AdViewFactory(){
    }

    private static class SingletonHolder {
        private static final AdViewFactory instance = new AdViewFactory();
    }

    public static AdViewFactory getInstance(){
        return SingletonHolder.instance;
    }

    /**
     * Callers must handle a null return when the display model is null.
     */
    public AdRenderer createAdView(Context context, DisplayModel displayModel, AdRenderer.RenderListener listener) {
        if(displayModel != null) {
            return buildAdView(context, displayModel, listener);
        }
        return null;
    }

    private AdRenderer buildAdView(Context context, DisplayModel adResponse, AdRenderer.RenderListener listener) {
        return new NativeRenderer(context, adResponse, listener);
    }
}
