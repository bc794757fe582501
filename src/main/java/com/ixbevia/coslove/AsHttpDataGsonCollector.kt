package com.ixbevia.coslove

import com.ixbevia.coslove.bean.ChatShareConfig
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Parses with Gson first and falls back to fastjson if that fails.
class AsHttpDataGsonCollector(
    private val downstream: FlowCollector<BaseHttpData<ChatShareConfig>>,
    private val source: Flow<*>
) : FlowCollector<String> {

    override suspend fun emit(json: String) {
        // Gson is tried first. Any exception it throws falls back to parsing the same string with
        // fastjson.
        val result = runCatching {
            // Without the ChatShareConfig type argument, Gson would build data as a generic map.
            val type = TypeToken.getParameterized(BaseHttpData::class.java, ChatShareConfig::class.java).type
            GsonUtil.gson.fromJson<BaseHttpData<ChatShareConfig>>(json, type)
        }.getOrElse {
            BaseHttpData<ChatShareConfig>().apply {
                val jsonObj = com.alibaba.fastjson.JSON.parseObject(json)
                code = jsonObj.getIntValue("code")
                msg = jsonObj.getString("msg")
                serverTime = jsonObj.getLongValue("serverTime")
                // Here the fastjson exceptions are not caught, so they end the flow.
                data = com.alibaba.fastjson.JSON.parseObject(jsonObj.getString("data"), ChatShareConfig::class.java)
            }
        }
        downstream.emit(result)
    }
}
