/*
 * Holds the url, height and width of an image asset, read by the parent class from the url, h and
 * w keys of the JSON text it is given, as the JsonParseNode annotations name them.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.asset.type;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

/**
 * Response model for a native image asset.
 */
public class ImageModel extends ASNPJsonResponseModel {

    public ImageModel(String json) {
        super(json);
    }

    @JsonParseNode(key = "url")
    private String url;

    /**
     * Kept as the raw text of h; no number parsing happens here.
     */
    @JsonParseNode(key = "h")
    private String height;

    @JsonParseNode(key = "w")
    private String width;

    public String getUrl() {
        return url;
    }

    public String getHeight() {
        return height;
    }

    public String getWidth() {
        return width;
    }
}
