/*
 * Each raw JSON string from upstream becomes a BaseHttpData<JSONObject> that is passed downstream.
 * fastjson is tried first and fills code, msg, serverTime and data field by field. If that throws,
 * Gson parses the whole string into the same parameterized type instead.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HttpDataJsonCollector<T>(
    private val collector: FlowCollector<BaseHttpData<JSONObject>?>,
    private val flow: Flow<*>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // runCatching catches any Throwable from the cast or from fastjson parsing, so a failed
        // first parse falls through to Gson instead of propagating.
        val data = runCatching {
            BaseHttpData<JSONObject>().apply {
                val json = JSON.parseObject(value as String)
                code = json.getIntValue("code")
                msg = json.getString("msg")
                serverTime = json.getLongValue("serverTime")
                // The nested data field is read back as text and parsed again, so the result is a
                // JSONObject of its own.
                this.data = JSON.parseObject(
                    json.getString("data"),
                    JSONObject::class.java
                )
            }
        }.getOrElse {
            // fastjson parsing failed, fall back to Gson
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>?>(
                value as String,
                TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
            )
        }
        // If Gson also throws, the exception propagates out of emit and nothing is sent
        // downstream.
        collector.emit(data)
    }
}
