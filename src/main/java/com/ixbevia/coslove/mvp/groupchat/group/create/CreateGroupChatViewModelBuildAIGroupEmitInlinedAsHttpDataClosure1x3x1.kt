/*
 * Turns each raw JSON string from upstream into a BaseHttpData<JSONObject>, one result per string,
 * and parses only while collected. Each string is first read field by field with fastjson. If any
 * step throws, the same string is parsed again with Gson, and a Gson failure propagates out of
 * collect.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateGroupChatViewModelBuildAIGroupEmitInlinedAsHttpDataClosure1x3x1(
    private val upstream:Flow<String>,
    private val asHttpDataFastJson:Flow<String>
):Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        upstream.collect { json ->
            // fastjson first, Gson as fallback
            collector.emit(json.runCatching {
                val info = BaseHttpData<JSONObject>()
                val parseFlowStringObject = JSON.parseObject(json)
                // fastjson's getIntValue and getLongValue give 0 for absent keys, so a body
                // without code reads as code 0.
                info.code = parseFlowStringObject.getIntValue("code")
                info.msg = parseFlowStringObject.getString("msg")
                info.serverTime = parseFlowStringObject.getLongValue("serverTime")
                info.data = JSON.parseObject(parseFlowStringObject.getString("data"), JSONObject::class.java)
                info
            }.getOrElse {
                // Generics are erased, so this runtime type is what lets Gson build data as a
                // JSONObject.
                val gsonType = TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
                GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(json, gsonType)
            })
        }
    }
}
