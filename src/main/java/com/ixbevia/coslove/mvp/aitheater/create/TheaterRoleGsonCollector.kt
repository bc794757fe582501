/*
 * Parses one JSON response string per emitted value into BaseHttpData<AiTheaterRole> and passes it
 * downstream. Gson parses the whole string against the parameterized type. If Gson throws,
 * fastjson reads code, msg, serverTime and the nested data field by field into a new object.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.AiTheaterRole
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Parses the response with Gson first and falls back to fastjson if that fails.
class TheaterRoleGsonCollector<T>(
    private val downstream: FlowCollector<BaseHttpData<AiTheaterRole>>,
    private val gsonFlow: Flow<*>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val json = value as String
        val mapped = runCatching {
            val gsonType = TypeToken.getParameterized(BaseHttpData::class.java, AiTheaterRole::class.java).type
            // Gson leaves fields missing from the JSON at their defaults, so the fallback runs
            // only when Gson throws, for example on malformed JSON or a field of the wrong type.
            GsonUtil.gson.fromJson<BaseHttpData<AiTheaterRole>>(json, gsonType)
        }.getOrElse {
            BaseHttpData<AiTheaterRole>().apply {
                val root = JSON.parseObject(json)
                code = root.getIntValue("code")
                msg = root.getString("msg")
                serverTime = root.getLongValue("serverTime")
                // data is stored as a JSON string inside the root and is parsed a second time, so
                // a bad payload here propagates as an exception.
                data = JSON.parseObject(root.getString("data"), AiTheaterRole::class.java)
            }
        }
        downstream.emit(mapped)
    }
}
