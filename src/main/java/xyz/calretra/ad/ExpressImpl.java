/*
 * Creates each ExpressAd with the context given to the constructor, passing the bid, slot and
 * request context through unchanged; the key argument is not stored.
 */
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.BidModel;

/**
 * Express ads of one app, rendered in the given context.
 */
public class ExpressImpl implements ExpressService {

    private final Context context;

    public ExpressImpl(Context context, String key) {
        this.context = context;
    }

    @Override
    public ExpressAd create(BidModel bid, AdSlot adSlot, AdRequestContext requestContext) {
        return new ExpressAd(context, bid, adSlot, requestContext);
    }
}
