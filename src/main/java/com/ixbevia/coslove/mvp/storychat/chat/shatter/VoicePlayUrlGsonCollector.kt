/*
 * Parses each raw JSON string into BaseHttpData<JSONObject>, trying Gson first and reading the
 * fields manually with fastjson only if Gson throws, then emits the result downstream.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.lang.reflect.Type

 class VoicePlayUrlGsonCollector<T>(
    private val collector: FlowCollector<BaseHttpData<JSONObject>>,
    private val source: Flow<*>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val json = value as String
        // Parse with Gson first, fall back to fastjson on failure
        val result = kotlin.runCatching {
            // The parameterized type tells Gson that data is a JSONObject, which erasure would
            // otherwise hide.
            val type: Type =
                TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(json, type)
        }
        // The fastjson fallback is not wrapped in runCatching, so if both parsers fail, the
        // fastjson exception propagates out of emit.
        val data = if (result.isFailure) {
            val baseHttpData = BaseHttpData<JSONObject>()
            val object1 =
                JSON.parseObject(json)
            // Missing numeric keys become 0 here, so {"code":3} yields code 3 and serverTime 0.
            baseHttpData.code = object1.getIntValue("code")
            baseHttpData.msg = object1.getString("msg")
            baseHttpData.serverTime = object1.getLongValue("serverTime")
            baseHttpData.data = JSON.parseObject(
                object1.getString("data"),
                JSONObject::class.java
            )
            baseHttpData
        } else {
            result.getOrThrow()
        }
        collector.emit(data)
    }
}
