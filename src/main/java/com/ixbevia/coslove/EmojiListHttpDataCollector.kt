/*
 * Turns each raw response string into a BaseHttpData whose payload is a JSONObject and emits it
 * downstream. Gson is tried first. If it throws anything, FastJson rebuilds the wrapper by reading
 * code, msg, serverTime and data one key at a time.
 */
package com.ixbevia.coslove

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EmojiListHttpDataCollector<T>(
    private val collector: FlowCollector<BaseHttpData<JSONObject>>,
    private val flow: Flow<*>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws ClassCastException for anything but a String, so the upstream must emit
        // raw response text.
        value as String

        // Parse with Gson first, fall back to FastJson field by field if that fails
        val parkData = try {
            // The parameterized type is built at runtime because the generic argument is erased,
            // and this lets Gson produce a JSONObject payload.
            val type = com.google.gson.reflect.TypeToken.getParameterized(
                BaseHttpData::class.java,
                JSONObject::class.java
            ).type
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(value, type)
        } catch (e: Throwable) {
            BaseHttpData<JSONObject>().apply {
                val json = JSON.parseObject(value)
                // getIntValue and getLongValue give 0 when the key is absent, so a response with
                // no code key reads as code 0.
                code = json.getIntValue("code")
                msg = json.getString("msg")
                serverTime = json.getLongValue("serverTime")
                // data is taken as a string and parsed again into a standalone JSONObject.
                data = JSON.parseObject(json.getString("data"), JSONObject::class.java)
            }
        }

        collector.emit(parkData)
    }
}
