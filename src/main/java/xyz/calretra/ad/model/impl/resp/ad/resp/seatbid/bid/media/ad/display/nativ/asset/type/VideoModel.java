/*
 * Read-only view of a video asset JSON object. The raw JSON goes to the parent constructor, each
 * field is tagged with its JSON key, and plain getters return the values with no checks or
 * defaults.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.asset.type;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class VideoModel extends ASNPJsonResponseModel {


    public VideoModel(String json) {
        super(json);
    }

    @JsonParseNode(key = "adm")
    private String adm;

    @JsonParseNode(key = "curl")
    private String curl;

    @JsonParseNode(key = "videoDuration")
    private int videoDuration;

    @JsonParseNode(key = "url")
    private String url;

    /**
     * Height and width are stored as strings, not numbers, so callers must parse them before doing
     * any size arithmetic.
     */
    @JsonParseNode(key = "h")
    private String height;

    @JsonParseNode(key = "w")
    private String width;

    public String getAdm() {
        return adm;
    }

    public String getCurl() {
        return curl;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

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
