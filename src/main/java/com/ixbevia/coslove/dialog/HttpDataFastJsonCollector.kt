/*
 * Turns each raw response string into a BaseHttpData<JSONObject> and passes it downstream. It
 * tries fastjson field by field first and uses Gson only when that throws. Gson failures are not
 * caught here, so they end the flow with an exception.
 */
package com.ixbevia.coslove.dialog

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class HttpDataFastJsonCollector(private val `collector`: FlowCollector<BaseHttpData<JSONObject>>, private val upstream: Flow<String>) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Any Throwable from the fastjson path, such as malformed text, yields null and selects
        // the Gson fallback below.
        val fastHttpData: BaseHttpData<JSONObject>? = try {
            BaseHttpData<JSONObject>().apply {
                val jsonObject: JSONObject = JSON.parseObject(value)
                code = jsonObject.getIntValue("code")
                msg = jsonObject.getString("msg")
                serverTime = jsonObject.getLongValue("serverTime")
                // data is read back as a string and parsed a second time, so it arrives as a
                // JSONObject.
                data = JSON.parseObject(jsonObject.getString("data"), JSONObject::class.java)
            }
        } catch(e: Throwable) {
            null
        }
        // getParameterized keeps the JSONObject type argument, which erasure would otherwise drop
        // from BaseHttpData::class.java.
        val httpData: BaseHttpData<JSONObject> = fastHttpData ?: GsonUtil.getGson().fromJson<BaseHttpData<JSONObject>>(value, TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type)
        collector.emit(httpData)
    }
}
