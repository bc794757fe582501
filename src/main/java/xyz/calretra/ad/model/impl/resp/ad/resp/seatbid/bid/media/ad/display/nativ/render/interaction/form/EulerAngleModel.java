/*
 * Groups three AxisModel entries, one each for the x, y and z axes. Each is read from its own key
 * and returned unchanged, and any of them is null when unset.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.form;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.form.axis.AxisModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class EulerAngleModel extends ASNPJsonResponseModel {


    public EulerAngleModel(String json) {
        super(json);
    }

    @JsonParseNode(key = "xAxis")
    private AxisModel xAxis;

    @JsonParseNode(key = "yAxis")
    private AxisModel yAxis;

    @JsonParseNode(key = "zAxis")
    private AxisModel zAxis;

    /**
     * Getter names use capital X, Y and Z, while the JSON keys are xAxis, yAxis and zAxis.
     */
    public AxisModel getXAxis() {
        return xAxis;
    }

    public AxisModel getYAxis() {
        return yAxis;
    }

    public AxisModel getZAxis() {
        return zAxis;
    }
}
