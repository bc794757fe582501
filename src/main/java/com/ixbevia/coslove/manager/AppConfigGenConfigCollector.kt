/*
 * Converts each raw response string into BaseHttpData<JSONObject>. It first tries fastjson,
 * reading code, msg, serverTime and data field by field. If anything in that block throws, it
 * reparses the whole string with Gson, then emits whichever result it got.
 */
package com.ixbevia.coslove.manager

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AppConfigGenConfigCollector(private val collector: FlowCollector<BaseHttpData<JSONObject>>,private val flow: Flow<Any>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val json = value as String
        val result = runCatching {
            BaseHttpData<JSONObject>().apply {
                val jsonObject = JSON.parseObject(json)
                // getIntValue and getLongValue give 0 for missing keys, so an absent code or
                // serverTime becomes 0.
                code = jsonObject.getIntValue("code")
                msg = jsonObject.getString("msg")
                serverTime = jsonObject.getLongValue("serverTime")
                // data is read as a string and parsed again, so it can arrive either as a nested
                // object or as an embedded JSON string.
                data = JSON.parseObject(jsonObject.getString("data"), JSONObject::class.java)
            }
        }
        // fastjson parsing failed: fall back to Gson
        val dataAsync = result.getOrElse {
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(
                json,
                TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
            )
        }
        collector.emit(dataAsync)
    }
}
