/*
 * Turns each raw emoji-list response string into a BaseHttpData envelope with a fastjson
 * JSONObject payload and emits it downstream. The order is the reverse of the common-config
 * parser: fastjson runs first, and Gson runs only if fastjson throws.
 */
package com.ixbevia.coslove

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MainVMEmojiListHttpDataCollector<T>(
    private val unsafeFlow: FlowCollector<BaseHttpData<JSONObject>>,
    private val asHttpDataFastJsonFlow: Flow<String>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        unsafeFlow.emit(kotlin.run {
            // Parse with fastjson first and fall back to Gson if that fails
            kotlin.runCatching {
                // A missing code or serverTime becomes 0 here instead of failing. data is taken as
                // a string and parsed a second time into a JSONObject.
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
            }.getOrElse {
                // A Gson failure here is not caught, so that exception ends the collection.
                GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(
                    value,
                    object : TypeToken<BaseHttpData<JSONObject>>() {}.type
                )
            }
        })
    }
}
