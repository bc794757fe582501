/*
 * Keeps the slot for subclasses in a field typed as C and lets them start another load through the
 * base controller's loadAd.
 */
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.ad.publish.ad.IAdListener;

/**
 * Ad controller that can load again on request.
 */
public abstract class AdLoaderBase<C extends AdSlot, L extends IAdListener> extends BaseAdController<C, L> {

    protected final C adSlot;

    public AdLoaderBase(Context context, C adSlot) {
        super(context, adSlot);
        this.adSlot = adSlot;
    }

    protected void requestRefresh(L listener) {
        // super, so a subclass loadAd that starts a refresh cycle is not entered again.
        super.loadAd(listener);
    }
}
