/*
 * Parses each raw response string into a BaseHttpData envelope holding a JSONObject and passes it
 * downstream. It tries Gson first and rebuilds the envelope field by field with FastJson if Gson
 * throws.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AiGroupInfoGsonHttpCollector(
    private val downstream: FlowCollector<BaseHttpData<JSONObject>>,
    private val gsonSource: Flow<String>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val baseHttpData = try {
            // 使用 Gson 库进行反序列化
            val type = object : TypeToken<BaseHttpData<JSONObject>>() {}.type
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(value, type)
        } catch (e: Throwable) {
            // 使用 FastJson 库进行反序列化
            BaseHttpData<JSONObject>().apply {
                // If the text is not valid JSON, FastJson throws here and the exception leaves
                // emit.
                val jsonObject = JSON.parseObject(value)
                // getIntValue and getLongValue give 0 for a missing key, so an absent code reads
                // as 0 and passes the code check.
                code = jsonObject.getIntValue("code")
                msg = jsonObject.getString("msg")
                serverTime = jsonObject.getLongValue("serverTime")
                // The data value is read as a string and then parsed again into a JSONObject.
                data = JSON.parseObject(jsonObject.getString("data"), JSONObject::class.java)
            }
        }
        downstream.emit(baseHttpData)
    }
}
