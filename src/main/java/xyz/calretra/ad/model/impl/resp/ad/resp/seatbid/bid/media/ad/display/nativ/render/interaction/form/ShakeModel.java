/*
 * Shake gesture settings. Axial, count, start amplitude and end amplitude are each a
 * StatusParamModel, the same type SlideModel reads through getNormal and getCool. This class only
 * stores and returns them, leaving the choice between the normal and cool values to the caller.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.form;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.form.par.StatusParamModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class ShakeModel extends ASNPJsonResponseModel {


    public ShakeModel(String json) {
        super(json);
    }

    @JsonParseNode(key = "axial")
    private StatusParamModel axial;

    @JsonParseNode(key = "count")
    private StatusParamModel count;

    @JsonParseNode(key = "endAmplitude")
    private StatusParamModel endAmplitude;

    @JsonParseNode(key = "startAmplitude")
    private StatusParamModel startAmplitude;

    public StatusParamModel getAxial() {
        return axial;
    }

    public StatusParamModel getCount() {
        return count;
    }

    public StatusParamModel getEndAmplitude() {
        return endAmplitude;
    }

    public StatusParamModel getStartAmplitude() {
        return startAmplitude;
    }
}
