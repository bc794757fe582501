/*
 * Holds a link string and its link ID for one entry in a TaskModel's pkgs list. The constructor
 * forwards the raw string to the base class, and the getters only read the fields.
 */
package xyz.calretra.ad.model.impl.resp.cfg.root.statistics.task.pkg;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class PkgModel extends ASNPJsonResponseModel {
    public PkgModel(String responseString) {
        super(responseString);
    }

    @JsonParseNode(key = "link")
    private String link;
    @JsonParseNode(key = "linkId")
    private String linkId;

    public String getLink() {
        return link;
    }

    public String getLinkId() {
        return linkId;
    }
}
