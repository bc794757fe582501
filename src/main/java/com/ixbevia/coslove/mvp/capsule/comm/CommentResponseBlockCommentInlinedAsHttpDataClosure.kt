/*
 * Turns each raw JSON string from the upstream flow into a BaseHttpData<String> and emits it
 * downstream, one result per input string. The fastjson attempt builds the object field by field,
 * and any exception inside it hands the whole string to Gson instead. Collection stays sequential:
 * the next upstream string is handled only after the downstream collector returns from emit.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommentResponseBlockCommentInlinedAsHttpDataClosure(
    private val upstream: Flow<String>,
    private val asHttpDataFastJson: Flow<*>
) : Flow<BaseHttpData<String>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<String>>) {
        upstream.collect(object : FlowCollector<String> {
            override suspend fun emit(value: String) {
                // Parse with fastjson first, fall back to Gson if that fails
                val newhttp = runCatching {
                    BaseHttpData<String>().apply {
                        val jsonObject = JSON.parseObject(value)
                        // getIntValue and getLongValue give 0 when the key is absent, so a body
                        // without "code" reads as code 0.
                        this.code = jsonObject.getIntValue("code")
                        this.msg = jsonObject.getString("msg")
                        this.serverTime = jsonObject.getLongValue("serverTime")
                        // The "data" text is parsed again as a String, so a malformed data value
                        // also throws and sends this string to Gson.
                        this.data = JSON.parseObject(jsonObject.getString("data"), String::class.java)
                    }
                }
                val http = if (newhttp.exceptionOrNull() != null) {
                    val type =
                        TypeToken.getParameterized(BaseHttpData::class.java, String::class.java).type
                    // There is no further fallback, so a Gson parse error escapes emit and ends
                    // the collection with that exception.
                    GsonUtil.gson.fromJson<BaseHttpData<String>>(value, type)
                } else {
                    newhttp.getOrThrow()
                }
                collector.emit(http)
            }
        })
    }
}
