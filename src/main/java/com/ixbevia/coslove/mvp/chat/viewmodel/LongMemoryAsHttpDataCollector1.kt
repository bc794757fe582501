/*
 * Turns each raw response string into a BaseHttpData holding a JSONObject and emits it downstream.
 * It tries a field-by-field fastjson parse first and falls back to a Gson reflective parse when
 * that throws.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LongMemoryAsHttpDataCollector1(
    private val collector: FlowCollector<BaseHttpData<JSONObject>>,
    private val asHttpDataFastJson: Flow<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A non-String value throws ClassCastException before either parser runs.
        val responseString = value as String
        // Parse with fastjson first, fall back to Gson on failure
        val httpData = runCatching {
            val useFastJson = fun(): BaseHttpData<JSONObject> {
                val bhd = BaseHttpData<JSONObject>()
                val jsonObject = JSON.parseObject(responseString)
                // getIntValue and getLongValue give 0 for a missing key, so a response without
                // code reads as code 0.
                bhd.code = jsonObject.getIntValue("code")
                bhd.msg = jsonObject.getString("msg")
                bhd.serverTime = jsonObject.getLongValue("serverTime")
                val data = jsonObject.getString("data")
                bhd.data = JSON.parseObject(data, JSONObject::class.java)
                return bhd
            }()
            return@runCatching useFastJson
        }.getOrElse {
            val bhd = TypeToken.getParameterized(
                BaseHttpData::class.java, JSONObject::class.java
            ).type
            // An exception thrown by Gson here is not caught and propagates out of emit.
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(responseString, bhd)
        }
        collector.emit(httpData)
    }
}
