/*
 * Turns each raw response string into a BaseHttpData wrapping a fastjson JSONObject and emits it
 * downstream, trying Gson first and rebuilding it with fastjson if Gson throws anything.
 */
package com.ixbevia.coslove

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.lang.reflect.Type

internal class AdvConfigHttpDataCollector<T>(
    private val collector: FlowCollector<BaseHttpData<JSONObject>>,
    private val flow: Flow<String>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val json = value as String
        val data = try {
            // Gson needs the full generic type at runtime, so the parameterized
            // BaseHttpData<JSONObject> type is built explicitly; a plain class literal would drop
            // the JSONObject argument.
            val type: Type =
                TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java)
                    .type
            GsonUtil.getGson().fromJson<BaseHttpData<JSONObject>>(json, type)
        } catch (e: Throwable) {
            // Gson could not parse the response, build it field by field with fastjson
            val jsonObject = JSON.parseObject(json)
            val fallback = BaseHttpData<JSONObject>()
            // fastjson's getIntValue and getLongValue give 0 for absent keys, so a response
            // without code yields code 0.
            fallback.code = jsonObject.getIntValue("code")
            fallback.msg = jsonObject.getString("msg")
            fallback.serverTime = jsonObject.getLongValue("serverTime")
            fallback.data = JSON.parseObject(jsonObject.getString("data"), JSONObject::class.java)
            fallback
        }
        collector.emit(data)
    }
}
