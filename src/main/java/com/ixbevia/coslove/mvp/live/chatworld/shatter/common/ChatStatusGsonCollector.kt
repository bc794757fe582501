/*
 * Parses each raw chat-status JSON string into a BaseHttpData that wraps a JSONObject, then emits
 * it to the wrapped collector. Gson reads it first using the full generic type. If that throws,
 * FastJson reads code, msg, serverTime and data by hand.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 逻辑:
 * 使用Gson解析聊天状态数据, 解析异常时改用FastJson解析json
 */
internal class ChatStatusGsonCollector<T>(
    private val collector: FlowCollector<BaseHttpData<JSONObject>>,
    private val downstream: Flow<*>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Upstream must emit Strings; any other value fails with a ClassCastException.
        val json = value as String
        val baseHttpData = try {
            // The parameterized type tells Gson that the data field is a JSONObject.
            val type = TypeToken.getParameterized(
                BaseHttpData::class.java,
                JSONObject::class.java
            ).type
            GsonUtil.getGson().fromJson<BaseHttpData<JSONObject>>(json, type)
        } catch (e: Throwable) {
            val baseHttpData = BaseHttpData<JSONObject>()
            val jSONObject = JSON.parseObject(json)
            baseHttpData.code = jSONObject.getIntValue("code")
            baseHttpData.msg = jSONObject.getString("msg")
            baseHttpData.serverTime = jSONObject.getLongValue("serverTime")
            baseHttpData.data = JSON.parseObject(
                jSONObject.getString("data"),
                JSONObject::class.java
            )
            baseHttpData
        }

        // The emit call sits outside the try, so errors from later stages never trigger the
        // FastJson fallback.
        collector.emit(baseHttpData)
    }
}
