/*
 * Base model whose JSON text comes from passing the object itself to JsonUtil.entry2JsonString.
 */
package xyz.calretra.common.v2.model;

import xyz.calretra.common.v2.tool.json.JsonUtil;

/**
 * Des: IJsonMappingModel的一种实现，按JsonParseNode注解将字段转成json
 */
public abstract class IBaseToJsonModel implements IJsonMappingModel {

    @Override
    public String toJsonString() {
        return JsonUtil.entry2JsonString(this);
    }
}
