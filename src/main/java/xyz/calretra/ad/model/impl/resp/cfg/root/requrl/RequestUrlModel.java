/*
 * Holds two URL strings, one tagged with the JSON key configUrl and one with adUrl. The
 * constructor passes the raw response to the base class, and the getters only read the fields
 * back, so each stays null until something assigns it.
 */
package xyz.calretra.ad.model.impl.resp.cfg.root.requrl;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class RequestUrlModel extends ASNPJsonResponseModel {
    public RequestUrlModel(String responseString) {
        super(responseString);
    }
    @JsonParseNode(key = "configUrl")
    private String configUrl;
    @JsonParseNode(key = "adUrl")
    private String adUrl;

    public String getAdUrl() {
        return adUrl;
    }

    public String getConfigUrl() {
        return configUrl;
    }
}
