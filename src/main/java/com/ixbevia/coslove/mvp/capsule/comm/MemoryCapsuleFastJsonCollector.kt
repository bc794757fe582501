/*
 * Converts each raw response string into a BaseHttpData with a JSONObject payload and forwards it,
 * so each input string yields at most one output.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MemoryCapsuleFastJsonCollector(
    private val collector: FlowCollector<BaseHttpData<JSONObject>>,
    private val fastJsonFlow:Flow<*>?): FlowCollector<String> {

    override suspend fun emit(value: String) {
        // Parse with fastjson first, fall back to Gson on failure
        val responseData =
            kotlin.runCatching {
                val data = BaseHttpData<JSONObject>()
                // This throws when the value is not a valid JSON object, and that exception hands
                // the same string to the Gson branch.
                val obj = JSON.parseObject(value)
                // fastjson's getIntValue and getLongValue give 0 for a missing code or serverTime
                // instead of throwing.
                data.code = obj.getIntValue("code")
                data.msg = obj.getString("msg")
                data.serverTime = obj.getLongValue("serverTime")
                data.data = JSON.parseObject(obj.getString("data"), JSONObject::class.java)
                data
            }.getOrElse {
                // If Gson also fails, its exception leaves emit and nothing is sent downstream for
                // this string.
                val type = TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
                GsonUtil.getGson().fromJson<BaseHttpData<JSONObject>>(value, type)
            }

        collector.emit(responseData)
    }
}
