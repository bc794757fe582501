/*
 * Turns each raw unlock response string into a wrapped JSONObject result and emits it downstream.
 * Fastjson reads the fields first, and Gson parses the whole string if that throws, which is the
 * reverse of the detail parser's order.
 */
package com.ixbevia.coslove.mvp.dynamic

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DynamicUnlockFastJsonCollector(
    private val downstream: FlowCollector<BaseHttpData<JSONObject>>,
    private val source: Flow<*>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val data = runCatching {
            BaseHttpData<JSONObject>().apply {
                val jsonObject = JSON.parseObject(value)
                // getIntValue and getLongValue yield 0 for absent keys, so a response without a
                // code reads as code 0.
                code = jsonObject.getIntValue("code")
                msg = jsonObject.getString("msg")
                serverTime = jsonObject.getLongValue("serverTime")
                this.data = JSON.parseObject(jsonObject.getString("data"), JSONObject::class.java)
            }
        }.getOrElse {
            // fastjson failed, fall back to Gson
            val type = TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
            GsonUtil.getGson().fromJson<BaseHttpData<JSONObject>>(value, type)
        }

        downstream.emit(data)
    }
}
