/*
 * Holds one reporting rule read from JSON: an integer type, a delay given as text, a random delay,
 * an exposure time and a random number, exposed through plain getters.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.report.rule;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class RuleModel extends ASNPJsonResponseModel {
    @JsonParseNode(key = "type")
    private int type;

    /**
     * Here the delay is a string while every other value in the rule is an int, so any caller that
     * needs a number must parse it.
     */
    @JsonParseNode(key = "repDelay")
    private String repDelay;

    @JsonParseNode(key = "repRandomDelay")
    private int repRandomDelay;

    @JsonParseNode(key = "calExposureTime")
    private int calExposureTime;

    @JsonParseNode(key = "calRandomNum")
    private int calRandomNum;

    public RuleModel(String jsonSrc) {
        super(jsonSrc);
    }

    public int getCalExposureTime() {
        return calExposureTime;
    }

    public int getCalRandomNum() {
        return calRandomNum;
    }

    public String getRepDelay() {
        return repDelay;
    }

    public int getRepRandomDelay() {
        return repRandomDelay;
    }

    public int getType() {
        return type;
    }
}
