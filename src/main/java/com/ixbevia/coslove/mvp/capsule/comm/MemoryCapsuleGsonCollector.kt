/*
 * Converts each raw response string into a BaseHttpData with a JSONObject payload, one output per
 * successful parse, using the reverse parser order of the fastjson-first collector.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MemoryCapsuleGsonCollector(
    private val collector: FlowCollector<BaseHttpData<JSONObject>>,
    private val gsonFlow: Flow<*>?
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // Parse with Gson first, fall back to fastjson on failure
        val responseData =
            kotlin.runCatching {
                // The parameterised type makes Gson build the data field as a JSONObject rather
                // than a generic map.
                val type = TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
                GsonUtil.getGson().fromJson<BaseHttpData<JSONObject>>(value, type)
            }.getOrElse {
                val data = BaseHttpData<JSONObject>()
                // The fallback reads the fields by name, and a missing code or serverTime becomes
                // 0.
                val obj = JSON.parseObject(value)
                data.code = obj.getIntValue("code")
                data.msg = obj.getString("msg")
                data.serverTime = obj.getLongValue("serverTime")
                // The data value is turned into a string and parsed a second time into a
                // JSONObject.
                data.data = JSON.parseObject(obj.getString("data"), JSONObject::class.java)
                data
            }
        // If both parsers throw, the fallback's exception escapes and this emit is never reached.
        collector.emit(responseData)
    }
}
