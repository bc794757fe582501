/*
 * Turns each raw string into a BaseHttpData of JSONObject. It first parses with Gson, reads the
 * fields with FastJson if that throws, and then emits the result.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VoiceCallStartInfoGsonCollector<T>(
    private val collector: FlowCollector<BaseHttpData<JSONObject>>,
    private val asHttpDataGsonSource: Flow<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a String fails this cast outside runCatching, so the exception
        // propagates instead of triggering the FastJson fallback.
        val json = value as String
        val result = runCatching {
            // The parameterized type keeps the JSONObject argument for Gson, which a plain class
            // literal would lose to erasure.
            val dataType = TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(json, dataType)
        }
        // Falls back to FastJson when Gson parsing fails
        collector.emit(if (result.isFailure) {
            BaseHttpData<JSONObject>().apply {
                // Errors thrown by this FastJson fallback are not caught; absent code or
                // serverTime keys read as 0.
                val root = JSON.parseObject(json)
                code = root.getIntValue("code")
                msg = root.getString("msg")
                serverTime = root.getLongValue("serverTime")
                data = JSON.parseObject(root.getString("data"), JSONObject::class.java)
            }
        } else result.getOrThrow())
    }
}
