/*
 * Turns each raw JSON string from the source into a response object for the downstream collector.
 * Gson parses the whole text first; if that throws, fastjson reads code, msg, serverTime and data
 * one by one.
 */
package com.ixbevia.coslove.mvp.chatlist

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClearAiGroupMsgHttpDataGsonCollector(
    private val collector: FlowCollector<BaseHttpData<String>>,
    private val flow: Flow<String>,
):FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Parse with Gson first, fall back to fastjson field by field
        collector.emit(value.runCatching {
            // The parameterized type keeps data typed as String, which a plain class token would
            // lose to erasure.
            GsonUtil.gson.fromJson<BaseHttpData<String>>(
                this,
                TypeToken.getParameterized(
                    BaseHttpData::class.java,
                    String::class.java
                ).type
            )
        }.getOrElse {
            // Reached only when Gson throws; an exception from fastjson here is not caught and
            // ends the collection.
            BaseHttpData<String>().apply {
                val jObject = JSON.parseObject(value)
                code = jObject.getIntValue("code")
                msg = jObject.getString("msg")
                serverTime = jObject.getLongValue("serverTime")
                data = JSON.parseObject(jObject.getString("data"), String::class.java)
            }
        })
    }
}
