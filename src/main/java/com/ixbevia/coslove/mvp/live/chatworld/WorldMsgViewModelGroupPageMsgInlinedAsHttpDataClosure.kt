/*
 * Turns each raw response string from upstream into a BaseHttpData holding a fastjson JSONObject
 * and emits it, one output per input. fastjson is tried first, reading the envelope fields by
 * hand, and any exception there falls back to a Gson parse of the whole string.
 */
package com.ixbevia.coslove.mvp.live.chatworld

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// 先用 fastjson 解析，失败时改用 Gson
class WorldMsgViewModelGroupPageMsgInlinedAsHttpDataClosure(
    private val upstream: Flow<String>,
    private val receiver: Flow<String>,
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        upstream.collect(object : FlowCollector<String> {
            override suspend fun emit(value: String) {
                // The apply block always returns an object, so getOrNull is null only when
                // fastjson threw.
                val javaObject = runCatching {
                    BaseHttpData<JSONObject>().apply {
                        val jsonObject =
                            com.alibaba.fastjson.JSON.parseObject(
                                value
                            )
                        // getIntValue and getLongValue give 0 when the key is absent, so a body
                        // without code reads as code 0.
                        this.code = jsonObject.getIntValue("code")
                        this.msg = jsonObject.getString("msg")
                        this.serverTime = jsonObject.getLongValue("serverTime")
                        this.data =
                            com.alibaba.fastjson.JSON.parseObject(
                                jsonObject.getString("data"),
                                JSONObject::class.java
                            )
                    }
                }.getOrNull() ?: GsonUtil.gson.fromJson(
                    value,
                    TypeToken.getParameterized(
                        BaseHttpData::class.java,
                        JSONObject::class.java
                    ).type
                )
                // A Gson failure is not caught and propagates out of collect.
                collector.emit(javaObject)
            }
        })
    }
}
