/*
 * Holds the unite-control settings of a StrategyFilterModel: an int under the key random and a
 * long under duration, both 0 until assigned.
 */
package xyz.calretra.ad.model.impl.resp.cfg.root.strategy.filter.unite;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class UniteControlModel extends ASNPJsonResponseModel {
    public UniteControlModel(String responseString) {
        super(responseString);
    }

    @JsonParseNode(key = "random")
    private int random;

    @JsonParseNode(key = "duration")
    private long duration;

    public long getDuration() {
        return duration;
    }

    public int getRandom() {
        return random;
    }
}
