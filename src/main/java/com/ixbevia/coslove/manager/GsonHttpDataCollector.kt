/*
 * Reverses the fastjson-first collector's order. Gson maps the whole string onto
 * BaseHttpData<JSONObject>, and the four fields are read by hand with fastjson only if Gson
 * throws.
 */
package com.ixbevia.coslove.manager

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GsonHttpDataCollector<T>(
    private val downstream: FlowCollector<BaseHttpData<JSONObject>>,
    private val flow: Flow<*>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val json = value as String
        // Parse with Gson first, fall back to fastjson if that fails
        val result = try {
            // The type token keeps the JSONObject type argument that erasure would drop, so Gson
            // knows what to build for data.
            val type: Type = TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(json, type)
        } catch (e: Throwable) {
            // Reached on any Throwable from Gson. A fastjson failure here is not caught and ends
            // the collection, while a missing code reads as 0 and a missing serverTime as 0L.
            BaseHttpData<JSONObject>().also { baseHttpData ->
                val jsonObject = JSON.parseObject(json)
                baseHttpData.code = jsonObject.getIntValue("code")
                baseHttpData.msg = jsonObject.getString("msg")
                baseHttpData.serverTime = jsonObject.getLongValue("serverTime")
                baseHttpData.data = JSON.parseObject(jsonObject.getString("data"), JSONObject::class.java)
            }
        }
        downstream.emit(result)
    }
}
