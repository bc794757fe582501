/*
 * Turns each raw response string into BaseHttpData and emits it downstream, mirroring the fastjson
 * collector with the parser order swapped.
 */
package com.ixbevia.coslove.mvp.groupchat

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Parses the response with Gson first and falls back to fastjson on failure.
class ResetAiGroupGsonCollector(
    private val downstream: FlowCollector<BaseHttpData<String>>,
    private val asHttpDataGson: Flow<String>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val httpData = runCatching {
            // The parameterized TypeToken keeps the String type argument, so Gson can fill the
            // generic data field.
            val type = TypeToken.getParameterized(BaseHttpData::class.java, String::class.java)
                .type
            val gsonResult = GsonUtil.gson.fromJson<BaseHttpData<String>>(value, type)
            gsonResult
        }.getOrElse {
            // Reached only when Gson throws; builds the bean field by field, reading an absent
            // code or serverTime as 0.
            val bean = BaseHttpData<String>()
            val jsonObject = JSON.parseObject(value)
            bean.code = jsonObject.getIntValue("code")
            bean.msg = jsonObject.getString("msg")
            bean.serverTime = jsonObject.getLongValue("serverTime")
            // Errors from fastjson in this fallback are not caught and propagate out of emit.
            bean.data = JSON.parseObject(jsonObject.getString("data"), String::class.java)
            bean
        }
        downstream.emit(httpData)
    }

}
