/*
 * Turns each raw JSON string from the upstream flow into a BaseHttpData of RedPacketDetailBean and
 * emits it to the wrapped collector. Gson with a runtime parameterized type is tried first. If
 * Gson throws, FastJson rebuilds the envelope field by field and parses the nested data on its
 * own. An exception from that fallback is not caught here.
 */
package com.ixbevia.coslove.mvp.live

import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import com.ixbevia.coslove.bean.RedPacketDetailBean
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Parses each red packet detail response with Gson, falling back to FastJson field by field when
 * Gson throws.
 */
class AsHttpDataCollector(
    private val collector: FlowCollector<BaseHttpData<RedPacketDetailBean>>,
    private val asHttpDataGson: Flow<*>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A null or non-String value makes this cast throw before either parser runs.
        val json = value as String
        val data: BaseHttpData<RedPacketDetailBean> = try {
            // A class literal alone would lose the RedPacketDetailBean argument, and Gson would
            // then read data as a generic map instead of the bean.
            val type = TypeToken.getParameterized(
                BaseHttpData::class.java, RedPacketDetailBean::class.java
            ).type
            GsonUtil.getGson().fromJson(json, type)
        } catch (e: Throwable) {
            BaseHttpData<RedPacketDetailBean>().apply {
                val httpData = JSON.parseObject(json)
                code = httpData.getIntValue("code")
                msg = httpData.getString("msg")
                serverTime = httpData.getLongValue("serverTime")
                // The nested data object is taken back out as a string and parsed a second time
                // into the bean class.
                this.data = JSON.parseObject(httpData.getString("data"), RedPacketDetailBean::class.java)
            }
        }
        collector.emit(data)
    }
}
