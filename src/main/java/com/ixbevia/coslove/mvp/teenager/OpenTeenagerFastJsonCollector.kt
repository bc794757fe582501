/*
 * Turns each raw JSON string into a BaseHttpData envelope and emits it downstream. It reads the
 * fields with fastjson first and falls back to Gson generic deserialization when that throws.
 */
package com.ixbevia.coslove.mvp.teenager

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OpenTeenagerFastJsonCollector(
    private val collector: FlowCollector<BaseHttpData<JSONObject?>>,
    private val asHttpDataFastJsonFlow: Flow<String?>
) : FlowCollector<String?> {
    override suspend fun emit(json: String?) {
        // Any exception in this fastjson block, such as one from malformed text, sends control to
        // the Gson fallback instead of failing the flow.
        runCatching {
            val jsonObject = JSON.parseObject(json)
            val baseHttpDataModel = BaseHttpData<JSONObject?>().apply {
                // getIntValue and getLongValue yield 0 for missing keys, so an absent code or
                // serverTime becomes 0.
                code = jsonObject.getIntValue("code")
                this.msg = jsonObject.getString("msg")
                serverTime = jsonObject.getLongValue("serverTime")
                // The nested data value is read back as text and parsed again into its own
                // JSONObject.
                data = JSON.parseObject(jsonObject.getString("data"), JSONObject::class.java)
            }
            baseHttpDataModel
        }.getOrElse {
            val type = TypeToken.getParameterized(
                BaseHttpData::class.java,
                JSONObject::class.java
            ).type
            // Exceptions thrown by Gson here are not caught and propagate to whoever collects the
            // flow.
            GsonUtil.gson.fromJson(json, type)
        }.also { return collector.emit(it) }
    }
}
