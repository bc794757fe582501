/*
 * Parses each raw response string into a BaseHttpData that holds a JSONObject. FastJson is tried
 * first, field by field, and Gson is used if that throws.
 */
package com.ixbevia.coslove.manager.chat.aichat

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HttpDataFastJsonCollector<T>(
    private val downstream: FlowCollector<BaseHttpData<JSONObject>>,
    private val source: Flow<*>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // FastJson 解析失败时改用 Gson
        val httpData = kotlin.runCatching {
            val jsonObject = JSON.parseObject(value)
            val baseHttpDataFastJson = BaseHttpData<JSONObject>()
            // getIntValue and getLongValue give 0 when the key is missing, so a response without
            // code reads as code 0.
            baseHttpDataFastJson.code = jsonObject.getIntValue("code")
            baseHttpDataFastJson.msg = jsonObject.getString("msg")
            baseHttpDataFastJson.serverTime = jsonObject.getLongValue("serverTime")
            // data is read back as text and parsed again, so it ends up as its own JSONObject.
            baseHttpDataFastJson.data = JSON.parseObject(jsonObject.getString("data"), JSONObject::class.java)
            baseHttpDataFastJson
        }.getOrNull() ?: kotlin.run {
            // The parameterized type keeps the JSONObject argument for Gson. An exception thrown
            // here is not caught and ends the collection.
            val httpType = TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(value, httpType)
        }
        downstream.emit(httpData)
    }

}
