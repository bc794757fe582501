/*
 * Wraps a bid's media block, exposing the single ad model read from its ad key. It links BidModel
 * to AdModel.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.AdModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class MediaModel extends ASNPJsonResponseModel {

    @JsonParseNode(key = "ad")
    private AdModel ad;

    public MediaModel(String jsonStr) {
        super(jsonStr);
    }

    public AdModel getAd() {
        return ad;
    }

}
