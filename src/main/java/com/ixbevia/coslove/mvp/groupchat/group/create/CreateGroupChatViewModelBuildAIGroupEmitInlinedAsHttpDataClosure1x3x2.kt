/*
 * Turns each raw JSON string from upstream into a BaseHttpData<JSONObject>. Gson is tried first,
 * and the field-by-field fastjson parse runs only when Gson throws. An exception from the fastjson
 * path propagates out of collect.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateGroupChatViewModelBuildAIGroupEmitInlinedAsHttpDataClosure1x3x2(
    private val upstream:Flow<String>,
    private val asHttpDataGson:Flow<String>
):Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        upstream.collect { json ->
            // Gson first, fastjson as fallback
            collector.emit(json.runCatching {
                // The parameterized type restores the erased JSONObject argument, so Gson builds
                // data as that type.
                val gsonType = TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
                GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(json, gsonType)
            }.getOrElse {
                val baseHttpData = BaseHttpData<JSONObject>()
                val jsonObject = JSON.parseObject(json)
                // Missing code or serverTime keys read as 0 on this path.
                baseHttpData.code = jsonObject.getIntValue("code")
                baseHttpData.msg = jsonObject.getString("msg")
                baseHttpData.serverTime = jsonObject.getLongValue("serverTime")
                baseHttpData.data = JSON.parseObject(jsonObject.getString("data"), JSONObject::class.java)
                baseHttpData
            })
        }
    }
}
