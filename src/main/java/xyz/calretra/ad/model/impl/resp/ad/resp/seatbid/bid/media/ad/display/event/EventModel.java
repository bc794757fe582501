/*
 * One event of a display: an int type, an int method and a url string, each tagged with its JSON
 * key.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.event;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class EventModel extends ASNPJsonResponseModel {

    /**
     * Both ints default to 0 until a value is assigned, so 0 also stands for a key that was never
     * read.
     */
    @JsonParseNode(key = "type")
    private int type;

    @JsonParseNode(key = "method")
    private int method;

    @JsonParseNode(key = "url")
    private String url;

    public EventModel(String jsonStr) {
        super(jsonStr);
    }

    public int getMethod() {
        return method;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
