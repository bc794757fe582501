/*
 * Turns a flow of raw JSON strings into a flow of BaseHttpData, parsing each string as it is
 * collected and emitting one result per item, in order. fastjson is tried first. If any step
 * throws, the same string is parsed again with Gson.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.shatter

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 红包数据解析
 */
class PrivateRedPacketShatterOpenRedPacketInvokeSuspendInlinedAsHttpDataClosure3x1(val upstream: Flow<Any?>, val from: Flow<Any?>) : Flow<BaseHttpData<Any?>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<Any?>>) {
        upstream.collect {
            // A non-String item throws here, outside runCatching, so the error reaches the
            // collector.
            val json = it as String
            val data = runCatching {
                BaseHttpData<Any?>().apply {
                    val jsonObject = JSON.parseObject(json)
                    // getIntValue and getLongValue give 0 when the field is missing.
                    code = jsonObject.getIntValue("code")
                    msg = jsonObject.getString("msg")
                    serverTime = jsonObject.getLongValue("serverTime")
                    // The data field is read back as a string and parsed into a generic object.
                    this.data = JSON.parseObject(
                        jsonObject.getString("data"),
                        Any::class.java
                    )
                }
            }.getOrElse {
                // fastjson 解析失败时改用 Gson
                val type = TypeToken.getParameterized(
                    BaseHttpData::class.java,
                    Any::class.java
                ).type
                // If Gson also fails, its exception propagates and nothing is emitted.
                GsonUtil.gson.fromJson<BaseHttpData<Any?>>(json, type)
            }
            collector.emit(data)
        }
    }
}
