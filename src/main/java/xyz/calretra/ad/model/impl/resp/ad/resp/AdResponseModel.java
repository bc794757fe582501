/*
 * Top level of the parsed ad response. It holds the list of seat bids from the seatbid key and a
 * typed ext block that carries the update settings.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp;

import java.util.List;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.ext.ResponseExtModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.SeatBidModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public final class AdResponseModel extends ASNPJsonResponseModel {

    @JsonParseNode(key = "seatbid")
    private List<SeatBidModel> seatBids;

    /**
     * The inherited extData string field is tagged with this same ext key.
     */
    @JsonParseNode(key = "ext")
    private ResponseExtModel ext;

    public AdResponseModel(String jsonStr) {
        super(jsonStr);
    }

    public ResponseExtModel getExt() {
        return ext;
    }

    public List<SeatBidModel> getSeatBids() {
        return seatBids;
    }

}
