/*
 * Turns each JSON string from upstream into a BaseHttpData holding a ChatShareConfig. It first
 * builds the wrapper field by field with FastJson, and on any Throwable it parses the whole string
 * again with Gson. Exactly one value is emitted per incoming string, and an error thrown by the
 * Gson fallback escapes emit.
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

class AiGroupHttpFastJsonCollector<T>(
    private val collector: FlowCollector<BaseHttpData<ChatShareConfig>>,
    private val fastJsonSource: Flow<*>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast sits outside the try, so a non-String value throws ClassCastException instead
        // of reaching either parser.
        val string = value as String
        collector.emit(
            try {
                val bean = BaseHttpData<ChatShareConfig>()
                val parseObj = JSON.parseObject(string)
                bean.apply {
                    // getIntValue and getLongValue give 0 for a missing key, so a body without
                    // code counts as success in AiGroupCheckCodeCollector.
                    code = parseObj.getIntValue("code")
                    msg = parseObj.getString("msg")
                    serverTime = parseObj.getLongValue("serverTime")
                    data = JSON.parseObject(
                        parseObj.getString("data"),
                        ChatShareConfig::class.java
                    )
                }
            } catch (_: Throwable) {
                // Falls back to Gson when FastJson parsing fails
                val type: Type = TypeToken.getParameterized(
                    BaseHttpData::class.java,
                    ChatShareConfig::class.java
                ).type
                // The parameterized TypeToken makes Gson build data as a ChatShareConfig rather
                // than a generic map.
                GsonUtil.getGson().fromJson(string, type)
            })
    }
}
