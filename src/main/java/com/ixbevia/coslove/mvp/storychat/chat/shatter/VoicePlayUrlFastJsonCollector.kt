/*
 * Parses each raw JSON string into BaseHttpData<JSONObject>, trying fastjson field by field first
 * and Gson only if that throws, then emits the result downstream.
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

 class VoicePlayUrlFastJsonCollector<T>(
    private val collector: FlowCollector<BaseHttpData<JSONObject>>,
    private val source: Flow<*>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val json = value as String
        // Parse with fastjson first, fall back to Gson on failure
        val result = kotlin.runCatching {
            val baseHttpData = BaseHttpData<JSONObject>()
            val object1 =
                JSON.parseObject(json)
            // getIntValue and getLongValue yield 0 for missing keys, so {"msg":"x"} gives code 0
            // and serverTime 0.
            baseHttpData.code = object1.getIntValue("code")
            baseHttpData.msg = object1.getString("msg")
            baseHttpData.serverTime = object1.getLongValue("serverTime")
            // The data field is read back as JSON text and parsed again, giving a standalone
            // JSONObject.
            baseHttpData.data = JSON.parseObject(
                object1.getString("data"),
                JSONObject::class.java
            )
            baseHttpData
        }
        // Any exception from the fastjson block, such as malformed JSON, switches to Gson; a Gson
        // failure is not caught and propagates out of emit to the caller's collect.
        val data = if (!result.isFailure) result.getOrThrow() else {
            val type: Type =
                TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(json, type)
        }
        collector.emit(data)
    }
}
