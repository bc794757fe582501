/*
 * Decodes each upstream JSON string into a BaseHttpData wrapper and passes it downstream, trying
 * fastjson first and falling back to Gson if fastjson throws. Its flow creates one collector per
 * collect call and sends every string through emit, so decoding runs in the collecting coroutine.
 */
package com.ixbevia.coslove.utils.kt

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AsHttpDataFastJsonCollector<T>(
    private val unsafeFlow: FlowCollector<Any?>,
    private val asHttpDataFastJson: Flow<String>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        val result = kotlin.runCatching {
            val baseHttpData = BaseHttpData<Any>()
            val jsonObject = JSON.parseObject(value)
            // fastjson's getIntValue and getLongValue give 0 for a missing key, so an absent code
            // or serverTime does not trigger the Gson fallback.
            baseHttpData.code = jsonObject.getIntValue("code")
            baseHttpData.msg = jsonObject.getString("msg")
            baseHttpData.serverTime = jsonObject.getLongValue("serverTime")
            baseHttpData.data =
                JSON.parseObject(jsonObject.getString("data"), Any::class.java)
            baseHttpData
        }

        // fastjson failed: fall back to Gson
        val exception = result.exceptionOrNull()
        val item = if (exception != null) {
            val type = TypeToken.getParameterized(BaseHttpData::class.java, Any::class.java).type
            // This runs outside runCatching, so if Gson also rejects the string, the exception
            // reaches the collector.
            GsonUtil.gson.fromJson<BaseHttpData<Any>>(
                value,
                type
            )
        } else {
            result.getOrNull()
        }
        unsafeFlow.emit(item)
    }
}
