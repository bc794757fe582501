/*
 * Reads the reporting settings for an ad display: an integer exposureArea and a list of RuleModel
 * entries under the key rule.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.report;

import java.util.List;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.report.rule.RuleModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class ReportModel extends ASNPJsonResponseModel {
    @JsonParseNode(key = "exposureArea")
    private int exposureArea;

    @JsonParseNode(key = "rule")
    private List<RuleModel> rule;

    public ReportModel(String jsonSrc) {
        super(jsonSrc);
    }

    public int getExposureArea() {
        return exposureArea;
    }

    /**
     * The getter returns the held list itself, so a caller that changes it also changes this
     * model.
     */
    public List<RuleModel> getRule() {
        return rule;
    }
}
