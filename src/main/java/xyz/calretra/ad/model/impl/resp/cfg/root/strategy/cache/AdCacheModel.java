/*
 * Holds ad cache settings: an int under the key enable and a long time limit for ad requests under
 * reqAdTimeLimit.
 */
package xyz.calretra.ad.model.impl.resp.cfg.root.strategy.cache;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class AdCacheModel extends ASNPJsonResponseModel {
    public AdCacheModel(String responseString) {
        super(responseString);
    }

    /**
     * Kept as an int rather than a boolean, so it holds whatever number the JSON supplies, and it
     * is 0 when unassigned.
     */
    @JsonParseNode(key = "enable")
    private int enable;
    @JsonParseNode(key = "reqAdTimeLimit")
    private long reqAdTimeLimit;

    public int getEnable() {
        return enable;
    }

    public long getReqAdTimeLimit() {
        return reqAdTimeLimit;
    }
}
