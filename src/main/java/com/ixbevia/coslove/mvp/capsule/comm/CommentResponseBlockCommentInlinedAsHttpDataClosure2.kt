/*
 * Turns each raw JSON string from the upstream flow into a BaseHttpData<String>, trying Gson on
 * the whole body first. If Gson throws, fastjson reads code, msg, serverTime and data one field at
 * a time. Exactly one object is emitted per upstream string, and downstream steps such as the code
 * check receive it in arrival order.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommentResponseBlockCommentInlinedAsHttpDataClosure2(
    private val upstream: Flow<String>,
    private val asHttpDataGson: Flow<*>
) : Flow<BaseHttpData<String>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<String>>) {
        upstream.collect(object : FlowCollector<String> {
            override suspend fun emit(value: String) {
                // Parse with Gson first, fall back to fastjson if that fails
                val newhttp = runCatching {
                    val type =
                        TypeToken.getParameterized(BaseHttpData::class.java, String::class.java).type
                    // A malformed body makes Gson throw, which runCatching captures so that the
                    // fastjson branch below runs.
                    val newhttp = GsonUtil.gson.fromJson<BaseHttpData<String>>(value, type)
                    newhttp
                }
                val http = if (newhttp.exceptionOrNull() != null) {
                    BaseHttpData<String>().apply {
                        // This branch is the last attempt, so an exception from fastjson here ends
                        // the whole collection.
                        val jsonObject = JSON.parseObject(value)
                        // A missing "code" key reads as 0 through getIntValue, which the next
                        // stage treats as success.
                        this.code = jsonObject.getIntValue("code")
                        this.msg = jsonObject.getString("msg")
                        this.serverTime = jsonObject.getLongValue("serverTime")
                        this.data = JSON.parseObject(jsonObject.getString("data"), String::class.java)
                    }
                } else {
                    newhttp.getOrThrow()
                }
                collector.emit(http)
            }
        })
    }
}
