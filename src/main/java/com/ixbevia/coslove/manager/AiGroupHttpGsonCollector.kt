/*
 * Mirrors AiGroupHttpFastJsonCollector with the order reversed. Each JSON string is parsed by Gson
 * into BaseHttpData<ChatShareConfig>, and only if that throws is it rebuilt field by field with
 * FastJson. One value is emitted per string, and an exception from the FastJson fallback
 * propagates out of emit.
 */
package com.ixbevia.coslove.manager

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.ChatShareConfig
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AiGroupHttpGsonCollector<T>(
    private val collector: FlowCollector<BaseHttpData<ChatShareConfig>>,
    private val gsonSource: Flow<*>
) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        val string = value as String
        collector.emit(
            try {
                val type: Type = TypeToken.getParameterized(
                    BaseHttpData::class.java,
                    ChatShareConfig::class.java
                ).type
                // Gson leaves fields it does not find at their defaults instead of failing, so the
                // fallback runs only on a thrown error and not on a partial match.
                GsonUtil.getGson().fromJson(string, type)
            } catch (_: Throwable) {
                // Falls back to FastJson when Gson parsing fails
                val bean = BaseHttpData<ChatShareConfig>()
                val parseObj = JSON.parseObject(string)
                bean.apply {
                    // A missing code key reads as 0 here, which the downstream code check treats
                    // as success.
                    code = parseObj.getIntValue("code")
                    msg = parseObj.getString("msg")
                    serverTime = parseObj.getLongValue("serverTime")
                    data = JSON.parseObject(
                        parseObj.getString("data"),
                        ChatShareConfig::class.java
                    )
                }
            }
        )
    }
}
