/*
 * Holds a single long duration for the complain block of a StrategyFilterModel, which is 0 when no
 * value is assigned.
 */
package xyz.calretra.ad.model.impl.resp.cfg.root.strategy.filter.complain;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class ComplainModel extends ASNPJsonResponseModel {
    @JsonParseNode(key = "duration")
    private long duration;

    public ComplainModel(String responseString) {
        super(responseString);
    }

    public long getDuration() {
        return duration;
    }
}
