/*
 * Base model that keeps the raw JSON text and a parsed JSONObject, then fills its own fields from
 * that text through JsonUtil.parseJson2Entry. A JSONException is recorded in a flag instead of
 * being thrown.
 */
package xyz.calretra.common.v2.model;

import org.json.JSONException;
import org.json.JSONObject;

import xyz.calretra.common.v2.tool.json.JsonUtil;

/**
 * Des: IJsonMappingModel的一种实现，在解析json对象时，内部本身就带了JsonObject对象
 */
public class IBaseFromJsonModel implements IJsonMappingModel {

    protected JSONObject mJsonObject;

    protected String mJsonSrc;

    private boolean hasParseException = false;

    public IBaseFromJsonModel(String json) {
        mJsonSrc = json;
        this.mJsonObject = JsonUtil.parseJSONObject(json);
        this.parseFormJson(json);
    }

    /**
     * json解析成javaObject
     *
     * @param json
     */
    protected void parseFormJson(String json) {
        try {
            JsonUtil.parseJson2Entry(this, json);
        } catch (JSONException e) {
            hasParseException = true;
        }
    }

    public boolean hasParseException() {
        return hasParseException;
    }

    @Override
    public String toJsonString() {
        // Returns the text given to the constructor, so later changes to fields are not reflected
        // in it.
        return mJsonSrc;
    }
}
