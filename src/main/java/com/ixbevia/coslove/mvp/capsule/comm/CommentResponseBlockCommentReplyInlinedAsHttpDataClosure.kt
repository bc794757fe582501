/*
 * Turns each raw JSON string from the upstream flow into a BaseHttpData<String> and emits one
 * result per string. Fastjson reads the fields by name first; if anything in that attempt throws,
 * the whole string is parsed again with Gson.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CommentResponseBlockCommentReplyInlinedAsHttpDataClosure(
    private val unsafeTransform: Flow<String>,
    private val asHttpDataFastJson: Flow<String>,
) : Flow<BaseHttpData<String>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<String>>) {
        unsafeTransform.collect { value ->
            // Parses with fastjson first and falls back to Gson on failure
            val httpData = runCatching {
                BaseHttpData<String>().apply {
                    val jsonObject = JSON.parseObject(value)
                    // Missing numeric keys read as 0 through getIntValue and getLongValue instead
                    // of throwing.
                    code = jsonObject.getIntValue("code")
                    msg = jsonObject.getString("msg")
                    serverTime = jsonObject.getLongValue("serverTime")
                    data = JSON.parseObject(jsonObject.getString("data"), String::class.java)
                }
            }.getOrElse {
                val httpDataType =
                    TypeToken.getParameterized(BaseHttpData::class.java, String::class.java).type
                // A Gson failure here is not caught, so it propagates out of collect and ends the
                // flow with that error.
                GsonUtil.gson.fromJson<BaseHttpData<String>>(value, httpDataType)
            }
            collector.emit(httpData)
        }
    }
}
