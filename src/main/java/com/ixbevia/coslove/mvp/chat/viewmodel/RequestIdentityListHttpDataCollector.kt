/*
 * Parses each raw response string from upstream into BaseHttpData<JSONObject>, first with Gson
 * and, if Gson throws, by rebuilding it field by field with FastJson, then emits the result.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RequestIdentityListHttpDataCollector<T>(
    private val downstream: FlowCollector<T>,
    private val asHttpDataGsonFlow: Flow<Any>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        val resStr = value as String
        var httpData: BaseHttpData<JSONObject>?
        try {
            // A parameterized type keeps JSONObject as the type of the data field; a plain class
            // token would lose it.
            val collectionType: Type = TypeToken.getParameterized(
                BaseHttpData::class.java,
                JSONObject::class.java
            ).type
            httpData = GsonUtil.gson.fromJson(resStr, collectionType)
        } catch (ex: Throwable) {
            // Gson could not parse the response, rebuild it field by field with FastJson
            httpData = BaseHttpData()
            val jSONO = JSON.parseObject(resStr)
            // A missing code or serverTime reads as 0, so a body without a code passes
            // RequestIdentityListCodeChecker.
            httpData.code = jSONO.getIntValue("code")
            httpData.msg = jSONO.getString("msg")
            httpData.serverTime = jSONO.getLongValue("serverTime")
            // If this fallback also throws, the exception leaves emit.
            val dataJsonStr = jSONO.getString("data")
            val jsonData = JSON.parseObject(dataJsonStr, JSONObject::class.java)
            httpData.data = jsonData
        }
        downstream.emit(httpData as T)
    }
}
