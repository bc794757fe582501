/*
 * Turns each JSON string from an upstream flow into a BaseHttpData<JSONObject> and passes it
 * downstream. Gson first parses the whole string into a parameterized BaseHttpData type; if that
 * throws, FastJson reads code, msg, serverTime and data by hand instead.
 */
package com.ixbevia.coslove.mvp.live

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 *  先用 Gson 解析 httpData，失败时改用 FastJson
 * */
internal class HttpDataGsonCollector(
    private val collector: FlowCollector<BaseHttpData<JSONObject>?>,
    private val sourceFlow: Flow<String>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        var httpData: BaseHttpData<JSONObject>? = null
        runCatching {
            val type = TypeToken.getParameterized(
                BaseHttpData::class.java, JSONObject::class.java
            ).type
            // The type token carries the JSONObject argument at runtime; without it Gson cannot
            // know the generic type of data.
            httpData = GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(value, type)
        }.onFailure {
            // Failures inside this fallback are not caught, so malformed input that defeats both
            // parsers ends the collection with an exception.
            httpData = BaseHttpData<JSONObject>().apply {
                val jsonObject = JSON.parseObject(value)
                this.code = jsonObject.getIntValue("code")
                this.msg = jsonObject.getString("msg")
                this.serverTime = jsonObject.getLongValue("serverTime")
                this.data = JSON.parseObject(jsonObject.getString("data"), JSONObject::class.java)
            }
        }
        // A null result is still emitted, so callers filter it.
        collector.emit(httpData)
    }

}
