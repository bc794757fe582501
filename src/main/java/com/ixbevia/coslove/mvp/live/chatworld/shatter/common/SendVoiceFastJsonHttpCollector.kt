/*
 * Turns each raw response string into BaseHttpData<JSONObject> for the downstream collector.
 * fastjson reads code, msg, serverTime and data. If any step throws, the whole string is parsed
 * again with Gson using a parameterized BaseHttpData<JSONObject> type. For example, a null value
 * makes the field read throw, Gson then returns null, and null is emitted.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.gson.reflect.TypeToken
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Parses each voice send response with fastjson field by field, falling back to Gson when
 * fastjson throws.
 */
class SendVoiceFastJsonHttpCollector(
    private val downstream: FlowCollector<BaseHttpData<JSONObject>?>,
    private val asHttpDataFastJsonFlow: Flow<*>
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        downstream.emit(kotlin.runCatching {
            BaseHttpData<JSONObject>().let {
                val jso = JSON.parseObject(value)
                it.code = jso.getIntValue("code")
                it.msg = jso.getString("msg")
                it.serverTime = jso.getLongValue("serverTime")
                // data is read as text and parsed again, so it becomes a JSONObject.
                it.data = JSON.parseObject(jso.getString("data"), JSONObject::class.java)
                it
            }
        }.getOrElse {
            // Exceptions from Gson are not caught here and reach the flow.
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(
                value,
                TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
            )
        })
    }
}
