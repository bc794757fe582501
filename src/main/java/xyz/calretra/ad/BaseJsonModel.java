package xyz.calretra.ad;

import org.json.JSONException;

import xyz.calretra.common.v2.log.SDKLog;
import xyz.calretra.common.v2.model.IBaseToJsonModel;
import xyz.calretra.common.v2.tool.json.JsonUtil;

/**
 * Model that is written to JSON from its annotated fields and can also be read back from it.
 */
public abstract class BaseJsonModel extends IBaseToJsonModel {

    public BaseJsonModel() {
    }

    /**
     * Subclass field initializers run after this constructor, so they overwrite values parsed
     * here. A JSONException is only logged.
     */
    public BaseJsonModel(String json) {
        try {
            JsonUtil.parseJson2Entry(this, json);
        } catch (JSONException e) {
            SDKLog.stack(e);
        }
    }
}
