/*
 * Parses the same response envelope as the fastjson-first variant, but in the other order. Each
 * upstream string is decoded with Gson against the parameterized type BaseHttpData<JSONObject>,
 * and if Gson throws, fastjson rebuilds the envelope field by field. One object is emitted per
 * input, in upstream order.
 */
package com.ixbevia.coslove.mvp.live.chatworld

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// 先用 Gson 解析，抛出异常时改用 fastjson
class WorldMsgViewModelGroupPageMsgInlinedAsHttpDataClosure2(
    private val upstream: Flow<String>,
    private val receiver: Flow<String>,
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        upstream.collect(object : FlowCollector<String> {
            override suspend fun emit(value: String) {
                val javaObject = runCatching {
                    GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(
                        value,
                        TypeToken.getParameterized(
                            BaseHttpData::class.java,
                            JSONObject::class.java
                        ).type
                    )
                }.getOrElse {
                    // Only reached when Gson throws; an exception from fastjson here is not caught
                    // and propagates out of collect.
                    BaseHttpData<JSONObject>().apply {
                        val jsonObject =
                            com.alibaba.fastjson.JSON.parseObject(value)
                        this.code = jsonObject.getIntValue("code")
                        this.msg = jsonObject.getString("msg")
                        this.serverTime = jsonObject.getLongValue("serverTime")
                        this.data =
                            com.alibaba.fastjson.JSON.parseObject(
                                jsonObject.getString("data"),
                                JSONObject::class.java
                            )
                    }
                }
                collector.emit(javaObject)
            }
        })
    }
}
