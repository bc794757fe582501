/*
 * Turns each raw JSON string from an upstream flow into a BaseHttpData<Any> and emits it to a
 * downstream collector, adapting a string flow into a typed-response flow. Gson is tried first. If
 * Gson throws, the object is rebuilt field by field from a fastjson parse.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.shatter

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OpenRedPacketHttpDataCollector(private val collector: FlowCollector<BaseHttpData<Any>>,
                                     private val flow: Flow<String>) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Parsed with Gson; fastjson builds the result only when Gson throws
        collector.emit(runCatching {
            // A parameterized type token keeps the generic argument for Gson; with Any as the
            // argument, the data field takes Gson's default untyped mapping.
            val type=TypeToken.getParameterized(BaseHttpData::class.java, Any::class.java).type
            GsonUtil.gson.fromJson<BaseHttpData<Any>>(value, type)
        }.getOrElse { BaseHttpData<Any>().run {
            // If fastjson also throws here, the exception is not caught and propagates out of emit
            // to the flow's collector.
            val parseObject = JSON.parseObject(value)
            // getIntValue and getLongValue return primitives, so a missing code or serverTime
            // becomes 0, not null.
            code=parseObject.getIntValue("code")
            msg=parseObject.getString("msg")
            serverTime=parseObject.getLongValue("serverTime")
            // data is read back as a string and parsed again, so a nested object or array becomes
            // a fastjson value.
            data=JSON.parseObject(parseObject.getString("data"),Any::class.java)
            this
        } })
    }
}
