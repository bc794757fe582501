/*
 * Wraps a JSON object with one "text" key that is exposed as a read-only string through getText.
 * The raw JSON goes to the parent constructor, and nothing here assigns the field.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.asset.type;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class TitleModel extends ASNPJsonResponseModel {


    public TitleModel(String json) {
        super(json);
    }

    @JsonParseNode(key = "text")
    private String text;


    public String getText() {
        return text;
    }

}
