/*
 * Parses each JSON string from upstream into a BaseHttpData<Any> envelope and passes the whole
 * envelope, cast to T, to the wrapped collector. Gson is tried first, and fastjson rebuilds the
 * envelope when Gson throws.
 */
package com.ixbevia.coslove.utils.kt

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AsHttpDataGsonCollector<T> : FlowCollector<String> {
    private val response: Flow<String>
    private val unsafeFlow: FlowCollector<T>

    override suspend fun emit(value: String) {
        val json = value
        // runCatching catches any Throwable from the Gson parse, so every Gson failure goes to the
        // fastjson branch.
        val data = kotlin.runCatching {
            val type: Type =
                TypeToken.getParameterized(BaseHttpData::class.java, Any::class.java)
                    .type
            GsonUtil.gson.fromJson<BaseHttpData<Any>>(json, type)
        }.getOrElse {
            // Gson could not parse the response: rebuild it field by field with fastjson
            val fallback = BaseHttpData<Any>()
            val jsonObject = JSON.parseObject(json)
            // getIntValue and getLongValue give 0 when code or serverTime is missing, so the
            // fallback never holds null numbers.
            fallback.code = jsonObject.getIntValue("code")
            fallback.msg = jsonObject.getString("msg")
            fallback.serverTime = jsonObject.getLongValue("serverTime")
            // The data field is turned back into text and parsed again as Any; if fastjson fails
            // here, the exception leaves emit.
            fallback.data = JSON.parseObject(jsonObject.getString("data"), Any::class.java)
            fallback
        }
        unsafeFlow.emit(
            data as T
        )
    }
    constructor(unsafeFlow: FlowCollector<T>, response: Flow<String>) {
        this.unsafeFlow = unsafeFlow
        this.response = response
    }
}
