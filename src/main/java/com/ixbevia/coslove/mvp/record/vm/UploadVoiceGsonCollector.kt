/*
 * Mirror of the FastJson-first collector with the order swapped: each response string is parsed by
 * Gson as a whole into BaseHttpData with a JSONObject payload, and only if that throws is it
 * rebuilt field by field with FastJson.
 */
package com.ixbevia.coslove.mvp.record.vm

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UploadVoiceGsonCollector<T>(
    private val collector: FlowCollector<BaseHttpData<JSONObject>>,
    private val asHttpDataGson: Flow<String>): FlowCollector<T> {

    override suspend fun emit(value: T) {
        value as String
        kotlin.runCatching {
            // The parameterized type token tells Gson the payload type, which erased generics
            // alone cannot carry.
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(
                value,
                TypeToken.getParameterized(
                    BaseHttpData::class.java,
                    JSONObject::class.java
                ).type
            )
        }.getOrElse {
            // Gson 解析失败时改用 FastJson
            BaseHttpData<JSONObject>().let { data ->
                with(JSON.parseObject(value)) {
                    // Missing code or serverTime read as 0 here, while a missing msg reads as
                    // null.
                    data.code = getIntValue("code")
                    data.msg = getString("msg")
                    data.serverTime = getLongValue("serverTime")
                    data.data = JSON.parseObject<JSONObject>(
                        getString("data"),
                        JSONObject::class.java
                    )
                    data
                }
            }
        }.let {
            collector.emit(it)
        }
    }
}
