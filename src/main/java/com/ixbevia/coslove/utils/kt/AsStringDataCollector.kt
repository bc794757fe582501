/*
 * Builds a BaseHttpData<Any> from each JSON string with fastjson and passes that envelope, cast to
 * T, downstream.
 */
package com.ixbevia.coslove.utils.kt

import com.alibaba.fastjson.JSON
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class AsStringDataCollector<T>(unsafeFlow: FlowCollector<T>) : FlowCollector<String> {
    private val unsafeFlow: FlowCollector<T>
    override suspend fun emit(value: String) {
        val data =
            BaseHttpData<Any>()
        val jsonObject = JSON.parseObject(value)
        // A missing code or serverTime reads as 0.
        data.code = jsonObject.getIntValue("code")
        data.msg = jsonObject.getString("msg")
        data.serverTime = jsonObject.getLongValue("serverTime")
        // data stays as raw text: {"data":{"id":1}} stores the string {"id":1}, not a parsed
        // object.
        data.data = jsonObject.getString("data")
        unsafeFlow.emit(data as T)
    }

    init {
        this.unsafeFlow = unsafeFlow
    }
}
