/*
 * Turns each raw common-config response string into a BaseHttpData envelope with a fastjson
 * JSONObject payload, then emits it to the next collector. Gson parses first. Any exception it
 * throws falls through to a manual fastjson parse of the same string.
 */
package com.ixbevia.coslove

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MainVMCommonConfigHttpDataCollector<T>(
    private val unsafeFlow: FlowCollector<BaseHttpData<JSONObject>>,
    private val asHttpDataGsonFlow: Flow<String>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        unsafeFlow.emit(kotlin.run {
            // Parse with Gson first and fall back to fastjson if that fails
            kotlin.runCatching {
                GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(
                    value,
                    object : TypeToken<BaseHttpData<JSONObject>>() {}.type
                )
            }.getOrElse {
                // In the fallback, code and serverTime use fastjson's value getters, which give 0
                // for a missing key. data is read back as a string and parsed a second time. An
                // exception thrown here is not caught and leaves emit.
                BaseHttpData<JSONObject>().apply {
                    val jsonObject = JSON.parseObject(value)
                    this.code =
                        jsonObject.getIntValue("code")
                    this.msg = jsonObject.getString("msg")
                    this.serverTime =
                        jsonObject.getLongValue("serverTime")
                    this.data = JSON.parseObject(
                        jsonObject.getString("data"),
                        JSONObject::class.java
                    )
                }
            }
        })
    }
}
