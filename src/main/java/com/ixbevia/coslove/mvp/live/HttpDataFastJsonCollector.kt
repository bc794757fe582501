/*
 * Turns each JSON string from an upstream flow into a BaseHttpData<JSONObject> and passes it
 * downstream. FastJson reads code, msg, serverTime and data by hand first; if any step throws,
 * Gson parses the whole string again into a parameterized BaseHttpData type.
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
 *  先用 FastJson 解析 httpData，失败时改用 Gson
 * */
internal class HttpDataFastJsonCollector(
    private val collector: FlowCollector<BaseHttpData<JSONObject>?>,
    private val sourceFlow: Flow<String>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        var httpData: BaseHttpData<JSONObject>? = null
        // The object is assigned only after apply finishes, so a FastJson failure leaves httpData
        // null for the fallback. An exception thrown by Gson inside onFailure escapes emit.
        runCatching {
            httpData = BaseHttpData<JSONObject>().apply {
                val jsonObject = JSON.parseObject(value)
                // getIntValue and getLongValue give 0 for absent keys, so a reply without code
                // reads as code 0.
                this.code = jsonObject.getIntValue("code")
                this.msg = jsonObject.getString("msg")
                this.serverTime = jsonObject.getLongValue("serverTime")
                this.data = JSON.parseObject(jsonObject.getString("data"), JSONObject::class.java)
            }
        }.onFailure {
            val type = TypeToken.getParameterized(
                BaseHttpData::class.java, JSONObject::class.java
            ).type
            httpData = GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(value, type)
        }
        // This can be null, for example when Gson reads blank input, so downstream must accept
        // null.
        collector.emit(httpData)
    }

}
