package xyz.calretra.ad;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.BidModel;

/**
 * Creates the express ads of one app from its bids.
 */
public interface ExpressService {
    /**
     * Creates the express ad of one bid for the given slot and request context.
     */
    ExpressAd create(BidModel bid, AdSlot adSlot, AdRequestContext requestContext);
}
