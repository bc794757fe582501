/*
 * Gathers the filtering rules for one ad space: a minimum time, a list of per-event frequency
 * rules, one unite-control block and one complain block, each nested part being its own model
 * class. The getters only return stored values, so any rule checks built on them live in the
 * callers.
 */
package xyz.calretra.ad.model.impl.resp.cfg.root.strategy.filter;

import java.util.List;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.cfg.root.strategy.filter.complain.ComplainModel;
import xyz.calretra.ad.model.impl.resp.cfg.root.strategy.filter.frequency.StrategyFrequencyModel;
import xyz.calretra.ad.model.impl.resp.cfg.root.strategy.filter.unite.UniteControlModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class StrategyFilterModel extends ASNPJsonResponseModel {
    public StrategyFilterModel(String responseString) {
        super(responseString);
    }
    /**
     * The JSON key here is spaceID with a capital D, while StrategyModel uses spaceId, so the two
     * models expect different spellings in the JSON.
     */
    @JsonParseNode(key = "spaceID")
    private String spaceId;

    @JsonParseNode(key = "minTime")
    private int minTime;

    @JsonParseNode(key = "frequency")
    private List<StrategyFrequencyModel> frequencies;

    @JsonParseNode(key = "uniteControl")
    private UniteControlModel uniteControl;

    @JsonParseNode(key = "complain")
    private ComplainModel complain;

    public ComplainModel getComplain() {
        return complain;
    }

    public List<StrategyFrequencyModel> getFrequencies() {
        return frequencies;
    }

    public int getMinTime() {
        return minTime;
    }

    public String getSpaceId() {
        return spaceId;
    }

    public UniteControlModel getUniteControl() {
        return uniteControl;
    }
}
