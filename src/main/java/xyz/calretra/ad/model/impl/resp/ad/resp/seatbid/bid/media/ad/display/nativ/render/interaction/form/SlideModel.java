/*
 * Slide gesture settings in which direction and distance each hold a normal value and a cool
 * value. The getters pick one of the two based on a status string passed in at call time.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.form;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.form.par.StatusParamModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;
import xyz.calretra.common.v2.tool.str.StringUtil;

public class SlideModel extends ASNPJsonResponseModel {

    /**
     * Status string that selects the cool values. It is compared ignoring case, so "cooling" also
     * matches.
     */
    private final String mode = "Cooling";

    public SlideModel(String json) {
        super(json);

    }

    @JsonParseNode(key = "direction")
    private StatusParamModel direction;

    @JsonParseNode(key = "distance")
    private StatusParamModel distance;

    /**
     * Returns "UP" when direction was never set. A null monitorStatus matches nothing, so it
     * yields the normal value.
     */
    public String getDirection(String monitorStatus) {
        if (direction != null) {
            if (mode.equalsIgnoreCase(monitorStatus)) {
                return direction.getCool();
            } else {
                return direction.getNormal();
            }
        }
        return "UP";
    }

    /**
     * Returns 0 when distance was never set. Otherwise the chosen string goes through
     * StringUtil.parseInt, following the same cool-or-normal choice as getDirection.
     */
    public int getDistance(String monitorStatus) {
        if (distance != null) {
            if (mode.equalsIgnoreCase(monitorStatus)) {
                return StringUtil.parseInt(distance.getCool());
            } else {
                return StringUtil.parseInt(distance.getNormal());
            }
        }
        return 0;
    }


}
