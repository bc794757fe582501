/*
 * Holds the angle and direction groups of an interaction form, each read from the JSON key of the
 * same name in the text passed to the constructor.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.form.axis;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.form.par.StatusParamModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class AxisModel extends ASNPJsonResponseModel {
    /**
     * Both entries share the StatusParamModel shape, so each one carries its own normal,
     * passivation and cool strings.
     */
    @JsonParseNode(key = "angle")
    private StatusParamModel angle;

    @JsonParseNode(key = "direction")
    private StatusParamModel direction;

    public AxisModel(String jsonSrc) {
        super(jsonSrc);
    }

    public StatusParamModel getAngle() {
        return angle;
    }

    public StatusParamModel getDirection() {
        return direction;
    }
}
