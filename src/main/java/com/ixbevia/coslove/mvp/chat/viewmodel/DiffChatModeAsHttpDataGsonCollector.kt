/*
 * Mirrors the fastjson collector with the order reversed: each upstream string is parsed with Gson
 * into BaseHttpData<JSONObject?>, and fastjson is used only when Gson throws.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DiffChatModeAsHttpDataGsonCollector<T>(
    private val collector: FlowCollector<BaseHttpData<JSONObject?>?>,
    private val asHttpDataGsonFlow: Flow<*>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        var data: BaseHttpData<JSONObject?>? = null
        // A failed cast or malformed JSON for Gson sends the value to the fastjson fallback below.
        kotlin.runCatching {
            val type = TypeToken.getParameterized(
                BaseHttpData::class.java,
                JSONObject::class.java
            ).type
            data = GsonUtil.gson.fromJson(value as String, type)
        }.onFailure {
            data = BaseHttpData()
            // If fastjson also throws here, the exception propagates out of emit.
            val jsonObject = JSON.parseObject(value as String)
            data?.also {
                it.code = jsonObject.getIntValue("code")
                it.msg = jsonObject.getString("msg")
                it.serverTime = jsonObject.getLongValue("serverTime")
                // The data field is reparsed from its string form into a JSONObject.
                it.data = JSON.parseObject(jsonObject.getString("data"), JSONObject::class.java)
            }
        }
        // Exactly one emission is made per upstream value that one of the two parsers accepts.
        collector.emit(data)
    }
}
