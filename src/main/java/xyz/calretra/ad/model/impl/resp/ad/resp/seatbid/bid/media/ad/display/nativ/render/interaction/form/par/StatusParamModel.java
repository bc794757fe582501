/*
 * Holds three string values, normal, passivation and cool, under the matching JSON keys; AxisModel
 * and StatusTitleModel use this shape for each of their entries.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.form.par;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class StatusParamModel extends ASNPJsonResponseModel {
    @JsonParseNode(key = "normal")
    private String normal;

    @JsonParseNode(key = "passivation")
    private String passivation;

    @JsonParseNode(key = "cool")
    private String cool;

    /**
     * Only the raw JSON text is taken here; the three values stay as plain strings and are not
     * interpreted by this class.
     */
    public StatusParamModel(String jsonSrc) {
        super(jsonSrc);
    }

    public String getCool() {
        return cool;
    }

    public String getNormal() {
        return normal;
    }

    public String getPassivation() {
        return passivation;
    }
}
