/*
 * Turns each raw string from an upstream flow into a BaseHttpData<JSONObject?> and emits it to the
 * wrapped collector. It parses with fastjson first and falls back to Gson when fastjson throws.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DiffChatModeAsHttpDataFastJsonCollector<T>(
    private val collector: FlowCollector<BaseHttpData<JSONObject?>?>,
    private val asHttpDataFastJsonFlow: Flow<*>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        var data: BaseHttpData<JSONObject?>? = null
        // Any exception in this block, including a failed String cast or malformed JSON, routes
        // the value to the Gson path.
        kotlin.runCatching {
            data = BaseHttpData()
            val jsonObject = JSON.parseObject(value as String)
            data?.also {
                it.code = jsonObject.getIntValue("code")
                it.msg = jsonObject.getString("msg")
                it.serverTime = jsonObject.getLongValue("serverTime")
                // The data field is read back as JSON text and parsed again into a JSONObject.
                it.data = JSON.parseObject(jsonObject.getString("data"), JSONObject::class.java)
            }
        }.onFailure {
            // The parameterized type lets Gson build BaseHttpData with a JSONObject payload.
            val type = TypeToken.getParameterized(
                BaseHttpData::class.java,
                JSONObject::class.java
            ).type
            data = GsonUtil.gson.fromJson(value as String, type)
        }
        // If Gson also throws, the exception leaves emit and nothing is emitted for that value.
        collector.emit(data)
    }
}
