/*
 * Parses each upstream string into BaseHttpData<JSONObject>. It first reads the fields off a
 * FastJson object. If any step throws, it parses the same string with Gson using a parameterized
 * type. The result is emitted downstream.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.lang.reflect.Type

/**
 * Flow收集器：将String转换为BaseHttpData<JSONObject>（优先使用FastJson，失败时使用Gson）
 */
class HttpDataFastJsonCollector<T>(
    private val downstream: FlowCollector<BaseHttpData<JSONObject>>,
    private val source: Flow<*>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Upstream must emit String values; any other type throws ClassCastException here, outside
        // the fallback.
        val result = value as String
        
        val httpData = runCatching {
            val baseHttpData = BaseHttpData<JSONObject>()
            val json = JSON.parseObject(result)
            // The *Value getters turn a missing code or serverTime into 0, while a missing msg
            // stays null.
            baseHttpData.setCode(json.getIntValue("code"))
            baseHttpData.setMsg(json.getString("msg"))
            baseHttpData.setServerTime(json.getLongValue("serverTime"))
            // data is read as a string and parsed again into a JSONObject, so an absent data key
            // leaves data null.
            val data = JSON.parseObject(json.getString("data"), JSONObject::class.java)
            baseHttpData.setData(data)
            baseHttpData
        }.getOrElse {
            // Reached on any FastJson failure, such as malformed text; if Gson also fails, its
            // exception escapes emit.
            val typeToken: Type = TypeToken.getParameterized(
                BaseHttpData::class.java,
                JSONObject::class.java
            ).getType()
            GsonUtil.getGson().fromJson<BaseHttpData<JSONObject>>(result, typeToken)
        }
        // Exactly one item is emitted for each upstream string.
        downstream.emit(httpData)
    }
}
