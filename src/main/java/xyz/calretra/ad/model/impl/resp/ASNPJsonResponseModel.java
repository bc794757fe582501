/*
 * Base for the ad response models: each subclass hands its JSON text to the parent class and gains
 * an ext string field.
 */
package xyz.calretra.ad.model.impl.resp;

import xyz.calretra.common.v2.model.IBaseFromJsonModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public abstract class ASNPJsonResponseModel extends IBaseFromJsonModel {

    @JsonParseNode(key = "ext")
    protected String extData;

    public ASNPJsonResponseModel(String jsonStr) {
        super(jsonStr);
    }

    /**
     * Returns the inherited mJsonSrc and does not rebuild JSON from the fields.
     */
    @Override
    public String toJsonString() {
        return mJsonSrc;
    }

}
