/*
 * Describes one frequency rule in a StrategyFilterModel: an event code, a count, a relative time
 * as one long and absolute times as an array of longs.
 */
package xyz.calretra.ad.model.impl.resp.cfg.root.strategy.filter.frequency;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class StrategyFrequencyModel extends ASNPJsonResponseModel {
    public StrategyFrequencyModel(String responseString) {
        super(responseString);
    }

    @JsonParseNode(key = "eventCode")
    private String eventCode;

    @JsonParseNode(key = "relativeTime")
    private long relativeTime;

    @JsonParseNode(key = "absoluteTime")
    private long[] absoluteTime;

    @JsonParseNode(key = "count")
    private int count;

    /**
     * Returns the array itself, so a caller that writes into it changes this model. It is null
     * until assigned.
     */
    public long[] getAbsoluteTime() {
        return absoluteTime;
    }

    public String getEventCode() {
        return eventCode;
    }

    public long getRelativeTime() {
        return relativeTime;
    }

    public int getCount() {
        return count;
    }
}
