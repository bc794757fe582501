/*
 * Converts each raw response string into a BaseHttpData with a JSONObject payload, trying Gson
 * first and falling back to reading the fields with fastjson.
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
 * 1.转换 HTTP 数据
 */
class SendVoiceGsonHttpCollector<T>(
    private val downstream: FlowCollector<BaseHttpData<JSONObject>?>,
    private val asHttpDataGsonFlow: Flow<*>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // runCatching catches anything Gson throws while parsing, so a body Gson rejects still
        // gets a second chance below.
        downstream.emit(kotlin.runCatching {
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(
                value as String?,
                TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
            )
        }.getOrElse {
            // The fallback is not guarded, so a failure here leaves emit as an exception; a
            // missing code or serverTime reads as 0, and data is re-parsed from its string form,
            // so {"url":"a"} becomes a JSONObject.
            BaseHttpData<JSONObject>().let {
                val jso = JSON.parseObject(value as String?)
                it.code = jso.getIntValue("code")
                it.msg = jso.getString("msg")
                it.serverTime = jso.getLongValue("serverTime")
                it.data = JSON.parseObject(jso.getString("data"), JSONObject::class.java)
                it
            }
        })
    }
}
