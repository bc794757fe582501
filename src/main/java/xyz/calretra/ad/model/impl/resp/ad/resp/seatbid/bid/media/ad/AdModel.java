/*
 * The ad under a bid's media. It holds an id string and the display model that carries the native
 * content, events and report.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.DisplayModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class AdModel extends ASNPJsonResponseModel {

    @JsonParseNode(key = "id")
    private String id;
    /**
     * This nested object is typed as its own DisplayModel rather than kept as raw text.
     */
    @JsonParseNode(key = "display")
    private DisplayModel display;

    public AdModel(String jsonStr) {
        super(jsonStr);
    }

    public DisplayModel getDisplay() {
        return display;
    }

    public String getId() {
        return id;
    }
}
