/*
 * Converts each raw response string from upstream into a response envelope and forwards it, so
 * every later stage works with typed code, msg and data fields.
 */
package com.ixbevia.coslove.viewmodel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AiGroupHttpDataCollector(
    private val downstream: FlowCollector<BaseHttpData<JSONObject>>,
    private val asHttpDataGson: Flow<*>,
) : FlowCollector<String> {

    /** 先用 Gson 解析为 `BaseHttpData<JSONObject>`，失败时用 FastJson 逐字段组装。 */
    override suspend fun emit(value: String) {
        val httpData: BaseHttpData<JSONObject> = try {
            // The parameterized type gives Gson the generic argument, so data is bound as a
            // JSONObject rather than a generic map.
            GsonUtil.gson.fromJson(
                value,
                TypeToken.getParameterized(
                    BaseHttpData::class.java,
                    JSONObject::class.java,
                ).type,
            )
        } catch (e: Throwable) {
            BaseHttpData<JSONObject>().apply {
                // Invalid JSON makes this parse throw as well, and that error propagates out of
                // emit.
                val obj = JSON.parseObject(value)
                // FastJson's getIntValue and getLongValue yield 0 for missing keys, so a response
                // without a code gets code 0.
                code = obj.getIntValue("code")
                msg = obj.getString("msg")
                serverTime = obj.getLongValue("serverTime")
                // data is re-read from its string form into a JSONObject.
                data = JSON.parseObject(obj.getString("data"), JSONObject::class.java)
            }
        }
        downstream.emit(httpData)
    }
}
