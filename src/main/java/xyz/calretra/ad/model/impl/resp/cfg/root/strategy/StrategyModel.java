/*
 * Pairs an ad space ID with its ad cache settings, which are a nested AdCacheModel under the
 * adCache key. getAdCache returns null if that field was never assigned.
 */
package xyz.calretra.ad.model.impl.resp.cfg.root.strategy;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.cfg.root.strategy.cache.AdCacheModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class StrategyModel extends ASNPJsonResponseModel {
    public StrategyModel(String responseString) {
        super(responseString);
    }

    @JsonParseNode(key = "spaceId")
    private String spaceId;
    @JsonParseNode(key = "adCache")
    private AdCacheModel adCache;

    public AdCacheModel getAdCache() {
        return adCache;
    }

    public String getSpaceId() {
        return spaceId;
    }
}
