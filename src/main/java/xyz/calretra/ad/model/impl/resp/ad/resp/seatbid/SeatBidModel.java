/*
 * One seat entry of the response. It holds the bids listed under its bid key and a seat-level ext
 * model. AdResponseModel keeps a list of these, and each BidModel below carries a price and a
 * media tree.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid;

import java.util.List;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.BidModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.ext.SeatExtModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class SeatBidModel extends ASNPJsonResponseModel {

    @JsonParseNode(key = "bid")
    private List<BidModel> bids;

    @JsonParseNode(key = "ext")
    private SeatExtModel seatExt;

    public SeatBidModel(String jsonStr) {
        super(jsonStr);
    }

    public List<BidModel> getBids() {
        return bids;
    }

    public SeatExtModel getSeatExt() {
        return seatExt;
    }

}
