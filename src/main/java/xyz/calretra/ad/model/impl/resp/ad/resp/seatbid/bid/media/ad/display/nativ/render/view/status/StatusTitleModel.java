/*
 * Pairs two StatusParamModel groups under the keys normal and download; ViewModel uses this shape
 * for its interactive title and subtitle.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.view.status;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.form.par.StatusParamModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class StatusTitleModel extends ASNPJsonResponseModel {
    @JsonParseNode(key = "normal")
    private StatusParamModel normal;

    /**
     * Each state has its own normal, passivation and cool strings, so a title can show different
     * text in the download state.
     */
    @JsonParseNode(key = "download")
    private StatusParamModel download;

    public StatusTitleModel(String jsonSrc) {
        super(jsonSrc);
    }

    public StatusParamModel getDownload() {
        return download;
    }

    public StatusParamModel getNormal() {
        return normal;
    }
}
