/*
 * Does the same job as the fastjson collector, but in the reverse order. Gson parses each upstream
 * string into BaseHttpData<JSONObject> first. The string is rebuilt field by field with fastjson
 * only if Gson throws. An exception from that fallback escapes emit, so nothing is sent
 * downstream.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EnterNextChapterAsHttpDataGsonCollector<T>(
    /**
     * The downstream collector.
     */
    private val unsafeFlow: FlowCollector<BaseHttpData<JSONObject>>,
    private val asHttpDataGson: Flow<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val string: String = value as String
        // Parse with Gson first, fall back to fastjson on failure
        val httpData = kotlin.runCatching {
            // Gson needs this runtime parameterized Type, or the payload type would be erased.
            val type = TypeToken.getParameterized(
                BaseHttpData::class.java,
                JSONObject::class.java
            ).type
            GsonUtil.getGson().fromJson<BaseHttpData<JSONObject>>(string, type)
        }.getOrElse {
            // In the fallback, an absent code or serverTime becomes 0 and an absent msg becomes
            // null.
            val data = BaseHttpData<JSONObject>()
            val jsonObject = JSON.parseObject(string)
            data.code = jsonObject.getIntValue("code")
            data.msg = jsonObject.getString("msg")
            data.serverTime = jsonObject.getLongValue("serverTime")
            data.data = JSON.parseObject(
                jsonObject.getString("data"),
                JSONObject::class.java
            )
            data
        }
        unsafeFlow.emit(httpData)
    }

}
