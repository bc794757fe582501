/*
 * Ext block of the ad response. It holds a config flag and a time value read from updateCfg and
 * updateTime.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.ext;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class ResponseExtModel extends ASNPJsonResponseModel {

    /**
     * This is a primitive, so Java leaves it false until a value is assigned.
     */
    @JsonParseNode(key = "updateCfg")
    private boolean updateCfg;

    @JsonParseNode(key = "updateTime")
    private long updateTime;


    public ResponseExtModel(String jsonStr) {
        super(jsonStr);
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public boolean getUpdateCfg() {
        return updateCfg;
    }
}
