/*
 * Names an ad type and a scheme ID for one template entry. Both are plain strings that the getters
 * return unchanged, and both are null until assigned.
 */
package xyz.calretra.ad.model.impl.resp.cfg.root.temp;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class TemplateModel extends ASNPJsonResponseModel {
    public TemplateModel(String responseString) {
        super(responseString);
    }
    @JsonParseNode(key = "adType")
    private String adType;

    @JsonParseNode(key = "schemeId")
    private String schemeId;

    public String getAdType() {
        return adType;
    }

    public String getSchemeId() {
        return schemeId;
    }
}
