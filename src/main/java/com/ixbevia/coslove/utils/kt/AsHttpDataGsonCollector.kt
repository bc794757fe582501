/*
 * Decodes each upstream JSON string into a BaseHttpData wrapper and passes it downstream, trying
 * Gson first and rebuilding the wrapper field by field with fastjson if Gson throws. Its flow
 * creates one collector per collect call, so decoding runs in the collecting coroutine.
 */
package com.ixbevia.coslove.utils.kt

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AsHttpDataGsonCollector<T>(
    private val unsafeFlow: FlowCollector<Any?>,
    private val asHttpDataGson: Flow<String>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        val result = kotlin.runCatching {
            GsonUtil.gson.fromJson<BaseHttpData<Any>>(
                value,
                TypeToken.getParameterized(BaseHttpData::class.java, Any::class.java).type
            )
        }

        // Gson failed: build the wrapper field by field with fastjson instead
        val exception = result.exceptionOrNull()
        val item = if (exception != null) {
            val baseHttpData = BaseHttpData<Any>()
            // This fallback is outside runCatching, so a string that fastjson also rejects throws
            // to the collector.
            val jsonObject = JSON.parseObject(value)
            baseHttpData.code = jsonObject.getIntValue("code")
            baseHttpData.msg = jsonObject.getString("msg")
            baseHttpData.serverTime = jsonObject.getLongValue("serverTime")
            baseHttpData.data =
                JSON.parseObject(jsonObject.getString("data"), Any::class.java)
            baseHttpData
        } else {
            // Gson returns null for empty input, so the emitted item can be null.
            result.getOrNull()
        }
        unsafeFlow.emit(item)
    }
}
