/*
 * Maps each JSON string from unsafeTransformFlow to one BaseHttpData<String> and emits it
 * downstream. fastjson is tried first, field by field. Any exception there falls back to Gson with
 * a parameterized type.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LiveChatItemPopViewOptDeleteLiveMsgInlinedAsHttpDataClosure(
    private val unsafeTransformFlow: Flow<String>,
    private val asHttpDataFlow: Flow<*>
) : Flow<BaseHttpData<String>> {

    override suspend fun collect(collector: FlowCollector<BaseHttpData<String>>) {
        unsafeTransformFlow.collect { json ->
            val httpData = kotlin.runCatching {
                val data = BaseHttpData<String>()
                val obj = JSON.parseObject(json)
                // fastjson's getIntValue and getLongValue yield 0 when the key is absent.
                data.code = obj.getIntValue("code")
                data.msg = obj.getString("msg")
                data.serverTime = obj.getLongValue("serverTime")
                data.data = JSON.parseObject(obj.getString("data"), String::class.java)
                data
            }.getOrElse {
                // The parameterized type keeps the String argument, which a plain class token
                // would lose to erasure.
                val type = TypeToken.getParameterized(
                    BaseHttpData::class.java,
                    String::class.java
                ).type
                // If Gson also fails, the exception ends the collect.
                GsonUtil.gson.fromJson<BaseHttpData<String>>(json, type)
            }
            collector.emit(httpData)
        }
    }
}
