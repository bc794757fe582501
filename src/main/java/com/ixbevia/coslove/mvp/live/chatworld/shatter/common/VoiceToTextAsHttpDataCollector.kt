/*
 * Turns each raw response string of the voice-to-text chain into a BaseHttpData holding a
 * JSONObject payload, then forwards it downstream. Gson is tried first with a parameterized type.
 * If Gson throws, fastjson rebuilds the same four fields by hand.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VoiceToTextAsHttpDataCollector<T>(
    private val unsafeFlow: FlowCollector<BaseHttpData<JSONObject>>,
    private val asHttpDataGson: Flow<*>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Upstream values must be strings; anything else fails this cast.
        val json = value as String
        val result = try {
            // The runtime type carries the JSONObject argument, so Gson knows what type to give
            // the payload.
            val ptm = TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(json, ptm)
        } catch (ignore: Throwable) {
            // Gson could not parse the response, build it field by field with fastjson
            BaseHttpData<JSONObject>().apply {
                val jo = JSON.parseObject(json)
                code = jo.getIntValue("code")
                msg = jo.getString("msg")
                serverTime = jo.getLongValue("serverTime")
                data = JSON.parseObject(jo.getString("data"), JSONObject::class.java)
            }
        }
        unsafeFlow.emit(result)
    }
}
