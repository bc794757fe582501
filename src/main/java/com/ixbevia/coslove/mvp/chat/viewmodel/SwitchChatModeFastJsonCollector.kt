/*
 * Turns each raw response string into BaseHttpData<JSONObject> and emits it, filling fields from
 * fastjson by hand and using Gson with a parameterized type when that throws.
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

class SwitchChatModeFastJsonCollector<T>(
    private val collector: FlowCollector<BaseHttpData<JSONObject>>,
    private val jsonSource: Flow<String>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A non-String value throws ClassCastException here, outside runCatching, so it never
        // reaches either parser.
        val result = value as String
        // Parses with fastjson first and falls back to Gson on failure.
        var data: BaseHttpData<JSONObject> = runCatching {
            val data = BaseHttpData<JSONObject>()
            val jsonObject = JSON.parseObject(result)
            // getIntValue and getLongValue return 0 when the key is absent, so a missing code
            // reads as 0.
            data.code = jsonObject.getIntValue("code")
            data.msg = jsonObject.getString("msg")
            data.serverTime = jsonObject.getLongValue("serverTime")
            // The data field is read out as a string and parsed again into its own JSONObject.
            data.data = JSON.parseObject(jsonObject.getString("data"), JSONObject::class.java)
            data
        }.getOrElse {
            val parameterized: Type =
                TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
            GsonUtil.gson.fromJson(result, parameterized)
        }
        collector.emit(data)
    }
}
