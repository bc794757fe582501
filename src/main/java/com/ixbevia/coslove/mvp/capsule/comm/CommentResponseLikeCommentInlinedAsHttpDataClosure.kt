/*
 * Turns each raw JSON string from the upstream flow into a BaseHttpData<String>, emitting one
 * result per string in upstream order. It takes the opposite order from the delete-reply parser:
 * fastjson first, with Gson tried only when fastjson throws.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommentResponseLikeCommentInlinedAsHttpDataClosure(
    private val upstream: Flow<String>,
    private val other: Flow<*>,
) : Flow<BaseHttpData<String>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<String>>) {
        upstream.collect(object : FlowCollector<String> {
            override suspend fun emit(value: String) {
                // Parse with fastjson first, fall back to Gson when that fails
                val result = runCatching {
                    // Fields are copied one by one; a missing code or serverTime reads as 0
                    // through getIntValue and getLongValue.
                    val data = BaseHttpData<String>()
                    val obj = JSON.parseObject(value)
                    data.code = obj.getIntValue("code")
                    data.msg = obj.getString("msg")
                    data.serverTime = obj.getLongValue("serverTime")
                    data.data = JSON.parseObject(obj.getString("data"), String::class.java)
                    data
                }.getOrElse {
                    // The parameterized type keeps the String type argument so Gson fills data
                    // correctly.
                    val type = TypeToken.getParameterized(BaseHttpData::class.java, String::class.java).type
                    GsonUtil.getGson().fromJson<BaseHttpData<String>>(value, type)
                }
                collector.emit(result)
            }
        })
    }
}
