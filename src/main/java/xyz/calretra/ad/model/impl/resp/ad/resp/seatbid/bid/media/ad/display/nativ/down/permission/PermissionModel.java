/*
 * One entry in a download's permission list, holding a title and a description string read by key.
 * Getters return both values with nothing checked or defaulted.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.down.permission;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class PermissionModel extends ASNPJsonResponseModel {


    public PermissionModel(String json) {
        super(json);
    }

    @JsonParseNode(key = "describe")
    private String describe;

    @JsonParseNode(key = "title")
    private String title;

    public String getDescribe() {
        return describe;
    }

    public String getTitle() {
        return title;
    }
}
