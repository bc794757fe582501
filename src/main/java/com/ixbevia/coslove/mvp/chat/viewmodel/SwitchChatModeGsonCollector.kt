/*
 * Turns each raw response string into BaseHttpData<JSONObject> and emits it, trying Gson with a
 * parameterized type first and building the object by hand with fastjson when Gson throws.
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

class SwitchChatModeGsonCollector<T>(
    private val collector: FlowCollector<BaseHttpData<JSONObject>>,
    private val gsonSource: Flow<String>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A non-String value throws ClassCastException here, before runCatching, so neither parser
        // runs.
        val result = value as String
        // Parses with Gson first and falls back to fastjson on failure.
        var data: BaseHttpData<JSONObject> = runCatching {
            val parameterized: Type =
                TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(result, parameterized)
        }.getOrElse {
            val data = BaseHttpData<JSONObject>()
            val jsonObject = JSON.parseObject(result)
            // A missing code or serverTime key becomes 0 through getIntValue and getLongValue.
            data.code = jsonObject.getIntValue("code")
            data.msg = jsonObject.getString("msg")
            data.serverTime = jsonObject.getLongValue("serverTime")
            // The nested data field is reparsed from its string form into a separate JSONObject.
            data.data = JSON.parseObject(jsonObject.getString("data"), JSONObject::class.java)
            data
        }
        collector.emit(data)
    }
}
