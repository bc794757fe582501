/*
 * Parses each raw chat-status JSON string into a BaseHttpData that wraps a JSONObject, then emits
 * it to the wrapped collector. FastJson reads the fields by hand first. If anything on that path
 * throws, the same string is parsed again with Gson.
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
 * 使用FastJson解析聊天状态数据, 解析异常时改用Gson解析json
 */
internal class ChatStatusFastJsonCollector<T>(
    private val collector: FlowCollector<BaseHttpData<JSONObject>>,
    private val downstream: Flow<*>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Upstream must emit Strings; any other value fails with a ClassCastException.
        val json = value as String
        val baseHttpData = try {
            val baseHttpData = BaseHttpData<JSONObject>()
            val jSONObject = JSON.parseObject(json)
            baseHttpData.code = jSONObject.getIntValue("code")
            baseHttpData.msg = jSONObject.getString("msg")
            baseHttpData.serverTime = jSONObject.getLongValue("serverTime")
            // The data field is turned back into text and parsed again as its own JSONObject.
            baseHttpData.data = JSON.parseObject(
                jSONObject.getString("data"),
                JSONObject::class.java
            )
            baseHttpData
        } catch (e: Throwable) {
            val type = TypeToken.getParameterized(
                BaseHttpData::class.java,
                JSONObject::class.java
            ).type
            GsonUtil.getGson().fromJson<BaseHttpData<JSONObject>>(json, type)
        }
        // The emit call sits outside the try, so errors from later stages never trigger the Gson
        // fallback.
        collector.emit(baseHttpData)
    }
}
