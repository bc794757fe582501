/*
 * Holds the uid and name strings of a seat extension, read from the matching JSON keys and
 * returned unchanged by the getters.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.ext;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class SeatExtModel extends ASNPJsonResponseModel {
    @JsonParseNode(key = "uid")
    private String uid;

    @JsonParseNode(key = "name")
    private String name;

    public SeatExtModel(String jsonSrc) {
        super(jsonSrc);
    }


    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }
}
