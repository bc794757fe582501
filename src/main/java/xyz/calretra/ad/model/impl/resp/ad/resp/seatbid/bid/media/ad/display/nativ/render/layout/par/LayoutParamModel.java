package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.layout.par;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

/**
 * One size or margin of a template view: the value ("10", "50%"), the view it is measured
 * against ("super", "own" or a view uid) and the side it applies to ("top", "width"...).
 */
public class LayoutParamModel extends ASNPJsonResponseModel {

    /**
     * The field is named value but is read from the key "size".
     */
    @JsonParseNode(key = "size")
    private String value;

    @JsonParseNode(key = "reference")
    private String reference;

    /**
     * Names the side the value applies to, such as "top" or "width".
     */
    @JsonParseNode(key = "layout")
    private String layout;

    public LayoutParamModel(String jsonSrc) {
        super(jsonSrc);
    }

    public String getValue() {
        return value;
    }

    public String getReference() {
        return reference;
    }

    public String getLayout() {
        return layout;
    }
}
