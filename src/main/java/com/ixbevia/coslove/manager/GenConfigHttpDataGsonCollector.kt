/*
 * Parses each raw response string into a BaseHttpData with a JSONObject payload and sends it
 * downstream. Gson is tried first with the full generic type. If that throws, fastjson rebuilds
 * the object field by field.
 */
package com.ixbevia.coslove.manager

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GenConfigHttpDataGsonCollector(
    private val collector: FlowCollector<BaseHttpData<JSONObject>>,
    private val source: Flow<*>
) : FlowCollector<String> {
    override suspend fun emit(it: String) {
        val data = try {
            // Generics are erased at runtime, so the parameterized type is built explicitly to let
            // Gson type the payload as a JSONObject.
            val contentType = TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
            val baseHttpData = GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(
                it, contentType
            )
            baseHttpData
        } catch (e: Throwable) {
            // Gson could not parse the response, build it field by field with fastjson
            val data = BaseHttpData<JSONObject>()
            // If the string is not valid JSON, this throws as well, and the exception leaves emit
            // and ends the flow.
            val dcData = JSON.parseObject(it)
            // A missing key yields 0 from getIntValue and getLongValue, so an absent code reads as
            // success downstream.
            data.code = dcData.getIntValue("code")
            data.msg = dcData.getString("msg")
            data.serverTime = dcData.getLongValue("serverTime")
            // The payload is taken as a string and parsed again into its own JSONObject.
            data.data = JSON.parseObject(dcData.getString("data"), JSONObject::class.java)
            data
        }
        collector.emit(data)
    }
}
