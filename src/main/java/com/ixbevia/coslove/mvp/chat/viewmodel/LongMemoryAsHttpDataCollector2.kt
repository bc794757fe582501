/*
 * Turns each raw response string into a BaseHttpData holding a JSONObject and emits it. Gson is
 * tried first, and the object is rebuilt field by field with fastjson only when Gson throws.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LongMemoryAsHttpDataCollector2(
    private val collector: FlowCollector<BaseHttpData<JSONObject>>,
    private val asHttpDataGson: Flow<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val responseString = value as String
        // Parse with Gson first, fall back to fastjson on failure
        val httpData = runCatching {
            val bhd = TypeToken.getParameterized(
                BaseHttpData::class.java,
                JSONObject::class.java,
            ).type
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(responseString, bhd)
        }
        // The fastjson branch sits outside runCatching, so if both parsers fail, the fastjson
        // exception is what surfaces.
        val gson = if (httpData.isFailure) {
            val fastJsonData = BaseHttpData<JSONObject>()
            val jsonObject = JSON.parseObject(responseString)
            // Missing code or serverTime keys read as 0 rather than failing.
            fastJsonData.code = jsonObject.getIntValue("code")
            fastJsonData.msg = jsonObject.getString("msg")
            fastJsonData.serverTime = jsonObject.getLongValue("serverTime")
            fastJsonData.data = JSON.parseObject(jsonObject.getString("data"), JSONObject::class.java)
            fastJsonData
        } else {
            // getOrThrow cannot throw here because the failure case took the other branch.
            httpData.getOrThrow()
        }
        collector.emit(gson)
    }
}
