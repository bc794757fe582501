/*
 * Same envelope conversion as the fastjson-first collectors, with the order reversed: Gson parses
 * the whole string first, and only if it throws is the text rebuilt field by field with fastjson.
 * Results go unchanged to the wrapped collector.
 */
package com.ixbevia.coslove

import com.ixbevia.coslove.bean.ChatShareConfig
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

// Parses with Gson first and falls back to fastjson if that fails.
class AsHttpDataGsonCollector(
    private val downstream: FlowCollector<BaseHttpData<ChatShareConfig>>,
    private val source: Flow<*>
) : FlowCollector<String> {

    override suspend fun emit(json: String) {
        // Only a Gson failure reaches the fallback; an exception inside the fastjson block is not
        // caught and propagates from emit.
        val result = runCatching {
            val type = TypeToken.getParameterized(BaseHttpData::class.java, ChatShareConfig::class.java).type
            GsonUtil.gson.fromJson<BaseHttpData<ChatShareConfig>>(json, type)
        }.getOrElse {
            BaseHttpData<ChatShareConfig>().apply {
                val jsonObj = com.alibaba.fastjson.JSON.parseObject(json)
                code = jsonObj.getIntValue("code")
                msg = jsonObj.getString("msg")
                // getIntValue and getLongValue give 0 for a missing key, so text without "code"
                // yields code 0, which CheckCodeCollector treats as success.
                serverTime = jsonObj.getLongValue("serverTime")
                data = com.alibaba.fastjson.JSON.parseObject(jsonObj.getString("data"), ChatShareConfig::class.java)
            }
        }
        downstream.emit(result)
    }
}

class AsHttpDataGsonObjectCollector<T>(
    private val collector: FlowCollector<BaseHttpData<JSONObject>>,
    private val asHttpDataGson: Flow<Any>
) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast is not guarded, so a non-String value throws before either parser runs.
        val json = value as String
        // Parse with Gson first, fall back to fastjson if that fails
        val result = kotlin.runCatching {
            val type =
                TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(json, type)
        }.getOrElse {
            val data = BaseHttpData<JSONObject>()
            with(JSON.parseObject(json)) {
                data.code = this.getIntValue("code")
                data.msg = this.getString("msg")
                data.serverTime = this.getLongValue("serverTime")
                val dataJson = this.getString("data")
                data.data = JSON.parseObject(dataJson, JSONObject::class.java)
            }
            data
        }
        // The envelope is emitted whichever parser produced it, with nothing to tell the two
        // apart.
        collector.emit(result)
    }
}
