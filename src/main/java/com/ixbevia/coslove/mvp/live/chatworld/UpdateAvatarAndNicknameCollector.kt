/*
 * Turns each upstream response string into a BaseHttpData whose data is a JSONObject and forwards
 * it to the wrapped collector. Reading the fields one by one with FastJson comes first; if
 * anything in that block throws, Gson parses the whole string instead.
 */
package com.ixbevia.coslove.mvp.live.chatworld

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpdateAvatarAndNicknameCollector(
    private val collector: FlowCollector<BaseHttpData<JSONObject>>,
    private val upstream: Flow<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A non-String value fails here, outside the try, so it never reaches the Gson fallback.
        val response = value as String
        // Parse with FastJson first, falling back to Gson on any failure
        val baseData = try {
            val json = JSON.parseObject(response)
            BaseHttpData<JSONObject>().apply {
                // getIntValue and getLongValue return 0 for a missing key, so an absent code reads
                // as 0.
                code = json.getIntValue("code")
                msg = json.getString("msg")
                serverTime = json.getLongValue("serverTime")
                data = JSON.parseObject(
                    json.getString("data"),
                    JSONObject::class.java
                )
            }
        } catch (e: Throwable) {
            // getParameterized builds BaseHttpData<JSONObject> at runtime so that Gson knows the
            // type of data.
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(
                response,
                TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
            )
        }
        collector.emit(baseData)
    }
}
