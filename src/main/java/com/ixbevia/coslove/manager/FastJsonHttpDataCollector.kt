/*
 * Turns each raw response string into a BaseHttpData<JSONObject> by reading its fields with
 * fastjson, and retries the whole string with Gson only if that throws. One object is emitted per
 * string, unless the Gson attempt also throws.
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

class FastJsonHttpDataCollector<T>(
    private val downstream: FlowCollector<BaseHttpData<JSONObject>>,
    private val flow: Flow<*>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val json = value as String
        // Parse with fastjson first, fall back to Gson if that fails
        val result = try {
            BaseHttpData<JSONObject>().also { baseHttpData ->
                val jsonObject = JSON.parseObject(json)
                // getIntValue gives 0 when code is absent, and CheckCodeCollector then treats that
                // response as a success.
                baseHttpData.code = jsonObject.getIntValue("code")
                baseHttpData.msg = jsonObject.getString("msg")
                baseHttpData.serverTime = jsonObject.getLongValue("serverTime")
                // The payload is turned back into text and parsed again as its own JSONObject.
                baseHttpData.data = JSON.parseObject(jsonObject.getString("data"), JSONObject::class.java)
            }
        } catch (e: Throwable) {
            // Because Throwable is caught, any failure above, including one thrown by this second
            // data parse, restarts from the raw string. The parameterised type tells Gson to build
            // data as a JSONObject.
            val type: Type = TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(json, type)
        }
        downstream.emit(result)
    }
}
