/*
 * Adapts a flow of raw JSON strings into BaseHttpData<String> values, emitting one per upstream
 * item. It reads code, msg, serverTime and data with fastjson, and reparses the whole string with
 * Gson if any of those steps throws.
 */
package com.ixbevia.coslove.mvp.aitheater.play

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AITheaterPlayModelDoLikeTheaterInlinedAsHttpDataClosure(
    private val unsafeTransform: Flow<Any?>,
    private val asHttpDataFastJson: Flow<Any?>) : Flow<BaseHttpData<String>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<String>>) {
        // Each value must be a String. The cast sits outside the try, so a non-String value ends
        // collection with a ClassCastException.
        unsafeTransform.collect { value ->
            val result = value as String
            // 优先用 fastjson 解析，失败时改用 Gson
            val data = try {
                val data = BaseHttpData<String>()
                val jsonObject = JSON.parseObject(result)
                data.code = jsonObject.getIntValue("code")
                data.msg = jsonObject.getString("msg")
                data.serverTime = jsonObject.getLongValue("serverTime")
                val dataStr = jsonObject.getString("data")
                data.data = JSON.parseObject<String>(dataStr, String::class.java)
                data
            } catch (e: Throwable) {
                // TypeToken.getParameterized builds the full generic type, so Gson knows the
                // payload type is String.
                val type: Type = TypeToken
                    .getParameterized(BaseHttpData::class.java, String::class.java).type
                GsonUtil.gson.fromJson<BaseHttpData<String>>(result, type)
            }
            collector.emit(data)
        }
    }
}
