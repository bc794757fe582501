/*
 * Turns each JSON string from upstream into a BaseHttpData envelope and passes it to the wrapped
 * downstream collector. fastjson is tried first, filling code, msg, serverTime and data by hand;
 * any exception there sends the same text to Gson instead. The first collector types the payload
 * as ChatShareConfig; the second keeps it as a raw JSONObject and casts its generic input to
 * String.
 */
package com.ixbevia.coslove

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.ChatShareConfig
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.alibaba.fastjson.JSONObject

// Parses with fastjson first and falls back to Gson if that fails.
class AsHttpDataFastJsonCollector(
    private val downstream: FlowCollector<BaseHttpData<ChatShareConfig>>,
    private val source: Flow<*>
) : FlowCollector<String> {

    override suspend fun emit(json: String) {
        // runCatching catches every exception from the block, so malformed text or a payload that
        // does not map to ChatShareConfig both lead to the Gson path rather than out of emit.
        val result = runCatching {
            BaseHttpData<ChatShareConfig>().apply {
                val jsonObj = JSON.parseObject(json)
                code = jsonObj.getIntValue("code")
                msg = jsonObj.getString("msg")
                serverTime = jsonObj.getLongValue("serverTime")
                // The payload is read back as a string and parsed again, so a nested object is
                // turned into text before it is mapped onto ChatShareConfig.
                data = JSON.parseObject(jsonObj.getString("data"), ChatShareConfig::class.java)
            }
        }.getOrElse {
            // getParameterized builds the full BaseHttpData<ChatShareConfig> type at runtime,
            // because Gson would otherwise not know the erased generic payload type.
            val type = TypeToken.getParameterized(BaseHttpData::class.java, ChatShareConfig::class.java).type
            GsonUtil.gson.fromJson(json, type)
        }
        // Emission is outside runCatching, so a Gson failure or an exception thrown downstream
        // leaves this method instead of starting another parse.
        downstream.emit(result)
    }
}

class AsHttpDataFastJsonObjectCollector<T>(
    private val collector: FlowCollector<BaseHttpData<JSONObject>>,
    private val asHttpDataFastJson: Flow<Any>,
) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The unchecked cast runs before and outside runCatching, so a non-String value fails with
        // ClassCastException and is never parsed.
        val json = value as String
        // Parse with fastjson first, fall back to Gson if that fails
        val result = kotlin.runCatching {
            val data = BaseHttpData<JSONObject>()
            with(JSON.parseObject(json)) {
                data.code = this.getIntValue("code")
                data.msg = this.getString("msg")
                data.serverTime = this.getLongValue("serverTime")
                val dataJson = this.getString("data")
                data.data = JSON.parseObject(dataJson, JSONObject::class.java)
            }
            data
        }.getOrElse {
            val type = TypeToken.getParameterized(
                BaseHttpData::class.java, JSONObject::class.java
            ).type
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(json, type)
        }
        collector.emit(result)
    }
}
