/*
 * Models the top level of a config response: update, request URL, statistics, space strategies,
 * default templates and request rules, most of them paired with an MD5 string taken from the same
 * JSON. mergeFrom overlays the non-null annotated fields of a second response onto this one and
 * also writes the matching raw JSON values into this model's JSON object, re-serialising the
 * stored text after each write. Because deepCopy rebuilds a new instance from that stored text, a
 * copy made after a merge includes the merged values. getEventMd5 derives a digest from the
 * statistics event array and falls back to a fixed default digest.
 */
package xyz.calretra.ad.model.impl.resp.cfg.root;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.List;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.cfg.root.requrl.RequestUrlModel;
import xyz.calretra.ad.model.impl.resp.cfg.root.statistics.StatisticsModel;
import xyz.calretra.ad.model.impl.resp.cfg.root.strategy.StrategyModel;
import xyz.calretra.ad.model.impl.resp.cfg.root.strategy.filter.StrategyFilterModel;
import xyz.calretra.ad.model.impl.resp.cfg.root.temp.TemplateModel;
import xyz.calretra.ad.model.impl.resp.cfg.root.update.UpdateModel;
import xyz.calretra.common.v2.encrypt.impl.MD5Util;
import xyz.calretra.common.v2.model.IDeepCopyModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;
import xyz.calretra.common.v2.tool.json.JsonUtil;
import xyz.calretra.common.v2.tool.reflect.ReflectUtil;

/**
 * config返回最外层
 */
public class ConfigResponseModel extends ASNPJsonResponseModel implements IDeepCopyModel {

    @JsonParseNode(key = "update")
    private UpdateModel update;

    /**
     * The MD5 fields are read from the JSON as given and are never computed or checked in this
     * class.
     */
    @JsonParseNode(key = "updateMD5")
    private String updateMD5;

    @JsonParseNode(key = "requestUrl")
    private RequestUrlModel requestUrl;

    @JsonParseNode(key = "requestUrlMD5")
    private String requestUrlMD5;

    @JsonParseNode(key = "statistics")
    private StatisticsModel statistics;

    @JsonParseNode(key = "statisticsMD5")
    private String statisticsMD5;

    @JsonParseNode(key = "spaceStrategy")
    private List<StrategyModel> spaceStrategy;

    @JsonParseNode(key = "spaceStrategyMD5")
    private String spaceStrategyMD5;

    @JsonParseNode(key = "templateMD5")
    private String templateMD5;

    @JsonParseNode(key = "defTemplate")
    private List<TemplateModel> defTemplate;

    @JsonParseNode(key = "requestRule")
    private List<StrategyFilterModel> requestRule;

    public ConfigResponseModel(String jsonSrc) {
        super(jsonSrc);
    }

    @Override
    public ConfigResponseModel deepCopy() {
        // The copy is built by parsing the stored JSON text again instead of copying fields, so it
        // only matches this object if mJsonSrc has been kept in step, which putJsonValue does
        // after each merged key.
        return new ConfigResponseModel(mJsonSrc);
    }

    public String getEventMd5(){
        // This starts as the digest of the text DEFAULT and is kept when statistics or its events
        // are null, or when the extracted event array text is empty.
        String md5 = MD5Util.md5("DEFAULT");
        if(statistics != null && statistics.getEvents() != null){
            // The digest is taken over the event array text under the key event, re-serialised
            // from the statistics model, not over the parsed objects themselves.
            String eventStr = JsonUtil.getJSONArrayString(statistics.toJsonString(), "event");
            if(!TextUtils.isEmpty(eventStr)) {
                md5 = MD5Util.md5(eventStr);
            }
        }

        return md5;
    }

    public List<StrategyFilterModel> getRequestRule() {
        return requestRule;
    }

    public RequestUrlModel getRequestUrl() {
        return requestUrl;
    }

    public String getRequestUrlMD5() {
        return requestUrlMD5;
    }

    public StatisticsModel getStatistics() {
        return statistics;
    }

    public String getStatisticsMD5() {
        return statisticsMD5;
    }

    public List<StrategyModel> getSpaceStrategy() {
        return spaceStrategy;
    }

    public String getSpaceStrategyMD5() {
        return spaceStrategyMD5;
    }

    public String getTemplateMD5() {
        return templateMD5;
    }

    public List<TemplateModel> getDefTemplate() {
        return defTemplate;
    }

    public UpdateModel getUpdate() {
        return update;
    }

    public String getUpdateMD5() {
        return updateMD5;
    }

    public ConfigResponseModel mergeFrom(ConfigResponseModel srcModel){
        // Each field that carries a JsonParseNode annotation is copied from srcModel only when
        // srcModel's value is non-null, so a partial response overrides just what it holds. For
        // example, a source with only requestUrl and requestUrlMD5 set changes those two fields
        // and their JSON keys, and update, statistics and the rest stay as they were.
        List<Field> allFields = ReflectUtil.getAllFields(this.getClass());
        if (!allFields.isEmpty()) {
            for (Field field : allFields) {
                if (ReflectUtil.isAnnotationType(field, JsonParseNode.class)) {
                    Object srcObject = ReflectUtil.getFieldValue(srcModel, field);
                    if(srcObject != null){
                        JsonParseNode mappingField = field.getAnnotation(JsonParseNode.class);
                        if(mappingField != null){
                            String key = mappingField.key();
                            // The raw value is read from the source's JSON object by the
                            // annotation key, so the stored JSON gets the source's original form
                            // and not a re-serialised field.
                            Object targetJsonValue = JsonUtil.getObject(srcModel.mJsonObject, key);
                            putJsonValue(key, targetJsonValue);
                        }

                        // The field is set whether or not a JSON value was found for its key, so
                        // the field can change while the stored JSON keeps its old value for that
                        // key.
                        ReflectUtil.setFieldValue(this, field, srcObject);
                    }
                }
            }
        }

        // Returns this same instance so the call can be chained; srcModel is only read.
        return this;
    }

    private void putJsonValue(String key, Object targetJsonValue) {
        // A null value leaves the JSON unchanged; otherwise the key is updated and the text is
        // rebuilt at once, so deepCopy and any reader of mJsonSrc see the merge.
        if(targetJsonValue != null) {
            JsonUtil.updateJSONValue(mJsonObject, key, targetJsonValue);
            mJsonSrc = mJsonObject.toString();
        }
    }
}
