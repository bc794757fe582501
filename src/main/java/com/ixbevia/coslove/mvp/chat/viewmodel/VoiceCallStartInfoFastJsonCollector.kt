/*
 * Turns each raw string into a BaseHttpData of JSONObject. It first reads the fields with
 * FastJson, reparses the whole text with Gson if that throws, and then emits the result.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VoiceCallStartInfoFastJsonCollector<T>(
    private val collector: FlowCollector<BaseHttpData<JSONObject>>,
    private val asHttpDataFastJsonSource: Flow<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a String fails this cast outside runCatching, so the exception
        // propagates instead of triggering the Gson fallback.
        val json = value as String
        val result = runCatching {
            BaseHttpData<JSONObject>().apply {
                val root = JSON.parseObject(json)
                // FastJson's getIntValue and getLongValue return 0 for absent keys, so a body
                // without code reads as code 0.
                code = root.getIntValue("code")
                msg = root.getString("msg")
                serverTime = root.getLongValue("serverTime")
                data = JSON.parseObject(root.getString("data"), JSONObject::class.java)
            }
        }
        // Falls back to Gson when FastJson parsing fails
        collector.emit(if (result.isFailure) {
            // Errors thrown by this Gson fallback are not caught here and reach the flow's
            // collector.
            val dataType = TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(json, dataType)
        } else result.getOrThrow())
    }
}
