/*
 * Does the same conversion as the fastjson collector with the order reversed. Gson parses the
 * whole string first, and the manual fastjson field mapping runs only if Gson throws or returns
 * null. Exceptions from that fallback are not caught and end the flow.
 */
package com.ixbevia.coslove.dialog

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class HttpDataGsonCollector(private val `collector`: FlowCollector<BaseHttpData<JSONObject>>, private val upstream: Flow<String>) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Gson returns null for empty input and throws on malformed input, and both cases reach
        // the fallback below.
        val gsonHttpData: BaseHttpData<JSONObject>? = try {
            GsonUtil.getGson().fromJson<BaseHttpData<JSONObject>>(value, TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type)
        } catch(e: Throwable) {
            null
        }
        val httpData: BaseHttpData<JSONObject> = gsonHttpData ?: BaseHttpData<JSONObject>().apply {
            val jsonObject: JSONObject = JSON.parseObject(value)
            code = jsonObject.getIntValue("code")
            msg = jsonObject.getString("msg")
            serverTime = jsonObject.getLongValue("serverTime")
            data = JSON.parseObject(jsonObject.getString("data"), JSONObject::class.java)
        }
        collector.emit(httpData)
    }
}
