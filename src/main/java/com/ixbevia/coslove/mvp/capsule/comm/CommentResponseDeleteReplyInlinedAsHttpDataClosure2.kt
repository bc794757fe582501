/*
 * Turns each raw JSON string from the upstream flow into a BaseHttpData<String> and emits one
 * result per string, in upstream order. Gson parses first, and fastjson is tried only when Gson
 * throws.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommentResponseDeleteReplyInlinedAsHttpDataClosure2(
    private val upstream: Flow<String>,
    private val other: Flow<*>,
) : Flow<BaseHttpData<String>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<String>>) {
        upstream.collect(object : FlowCollector<String> {
            override suspend fun emit(value: String) {
                // Parse with Gson first, fall back to fastjson when that fails
                val result = runCatching {
                    // getParameterized builds the generic type BaseHttpData<String>; a plain class
                    // token would lose the type argument Gson needs for the data field.
                    val type = TypeToken.getParameterized(BaseHttpData::class.java, String::class.java).type
                    GsonUtil.getGson().fromJson<BaseHttpData<String>>(value, type)
                }.getOrElse {
                    val data = BaseHttpData<String>()
                    val obj = JSON.parseObject(value)
                    // getIntValue and getLongValue give 0 for a missing key, so an absent code
                    // reads as 0.
                    data.code = obj.getIntValue("code")
                    data.msg = obj.getString("msg")
                    data.serverTime = obj.getLongValue("serverTime")
                    data.data = JSON.parseObject(obj.getString("data"), String::class.java)
                    data
                }
                collector.emit(result)
            }
        })
    }
}
