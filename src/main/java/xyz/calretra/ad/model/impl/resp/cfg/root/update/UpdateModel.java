package xyz.calretra.ad.model.impl.resp.cfg.root.update;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

/**
 * Update section of the config: when the config was last changed on the server.
 */
public class UpdateModel extends ASNPJsonResponseModel {

    /**
     * Read from "updateTime" as a long. A Java long field starts at 0.
     */
    @JsonParseNode(key = "updateTime")
    private long updateTime;

    public UpdateModel(String jsonSrc) {
        super(jsonSrc);
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
