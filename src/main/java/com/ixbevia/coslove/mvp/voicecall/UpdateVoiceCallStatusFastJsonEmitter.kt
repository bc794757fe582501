/*
 * Turns each raw response string into a BaseHttpData<String> for the wrapped collector, emitting
 * once per input. It tries fastjson first, reading code, msg, serverTime and data field by field.
 * If any step of that attempt throws, it parses the whole string again with Gson.
 */
package com.ixbevia.coslove.mvp.voicecall

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Parses the response with fastjson first and falls back to Gson.
 */
internal class UpdateVoiceCallStatusFastJsonEmitter(
    private val collector: FlowCollector<BaseHttpData<String>>,
    private val fastJsonFlow: Flow<*>
) : FlowCollector<String> {
    override suspend fun emit(it: String) {
        val json = it
        val update: BaseHttpData<String> = runCatching {
            val parsed = BaseHttpData<String>()
            val jsonObject = JSON.parseObject(json)
            parsed.code = jsonObject.getIntValue("code")
            parsed.msg = jsonObject.getString("msg")
            parsed.serverTime = jsonObject.getLongValue("serverTime")
            parsed.data = JSON.parseObject(jsonObject.getString("data"), String::class.java)
            parsed
        }.getOrElse {
            // getParameterized keeps the String type argument, which a plain class literal would
            // lose to erasure.
            val typeOf = TypeToken.getParameterized(BaseHttpData::class.java, String::class.java).type
            // An exception thrown by this fallback is not caught here, so it leaves emit and fails
            // the collecting flow.
            GsonUtil.gson.fromJson<BaseHttpData<String>>(json, typeOf)
        }
        collector.emit(update)
    }
}
