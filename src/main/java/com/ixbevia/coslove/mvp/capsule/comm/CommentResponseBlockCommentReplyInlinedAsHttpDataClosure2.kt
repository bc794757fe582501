/*
 * Turns each raw JSON string from the upstream flow into a BaseHttpData<String> and emits one
 * result per string. Gson parses the whole string first; if that throws, fastjson reads code, msg,
 * serverTime and data by name instead.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CommentResponseBlockCommentReplyInlinedAsHttpDataClosure2(
    private val unsafeTransform: Flow<String>,
    private val asHttpDataGson: Flow<String>,
) : Flow<BaseHttpData<String>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<String>>) {
        unsafeTransform.collect { value ->
            // Parses with Gson first and falls back to fastjson on failure
            val httpData = runCatching {
                // TypeToken keeps the String type argument that erasure would drop, so Gson builds
                // the right generic type.
                val httpDataType =
                    TypeToken.getParameterized(BaseHttpData::class.java, String::class.java).type
                GsonUtil.gson.fromJson<BaseHttpData<String>>(value, httpDataType)
            }.getOrElse {
                BaseHttpData<String>().apply {
                    // A fastjson failure here is not caught, so it propagates out of collect and
                    // ends the flow with that error.
                    val jsonObject = JSON.parseObject(value)
                    code = jsonObject.getIntValue("code")
                    msg = jsonObject.getString("msg")
                    serverTime = jsonObject.getLongValue("serverTime")
                    data = JSON.parseObject(jsonObject.getString("data"), String::class.java)
                }
            }
            collector.emit(httpData)
        }
    }
}
