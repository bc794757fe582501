/*
 * Turns each raw response string into a BaseHttpData<String> for the wrapped collector, emitting
 * once per input. It tries Gson first. If Gson throws, fastjson reads the string again and fills
 * code, msg, serverTime and data one by one.
 */
package com.ixbevia.coslove.mvp.voicecall

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Parses the response with Gson first and falls back to fastjson.
 */
internal class UpdateVoiceCallStatusGsonEmitter(
    private val collector: FlowCollector<BaseHttpData<String>>,
    private val gsonFlow: Flow<*>
) : FlowCollector<String> {
    override suspend fun emit(it: String) {
        val json = it
        val update: BaseHttpData<String> = runCatching {
            // getParameterized keeps the String type argument, which a plain class literal would
            // lose to erasure.
            val typeOf = TypeToken.getParameterized(BaseHttpData::class.java, String::class.java).type
            GsonUtil.gson.fromJson<BaseHttpData<String>>(json, typeOf)
        }.getOrElse {
            val parsed = BaseHttpData<String>()
            // An exception thrown in this fallback is not caught, so it leaves emit and fails the
            // collection.
            val jsonObject = JSON.parseObject(json)
            parsed.code = jsonObject.getIntValue("code")
            parsed.msg = jsonObject.getString("msg")
            parsed.serverTime = jsonObject.getLongValue("serverTime")
            parsed.data = JSON.parseObject(jsonObject.getString("data"), String::class.java)
            parsed
        }
        collector.emit(update)
    }
}
