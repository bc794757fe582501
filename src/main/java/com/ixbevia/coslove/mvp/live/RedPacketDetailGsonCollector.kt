/*
 * Parses in the reverse order of the FastJson collector. Each response string is first parsed by
 * Gson into a BaseHttpData of RedPacketDetailBean. Only if that throws is it rebuilt field by
 * field with FastJson, and the result is then forwarded downstream.
 */
package com.ixbevia.coslove.mvp.live

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.RedPacketDetailBean
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Parses the response with Gson, falling back to FastJson when that fails. */
class RedPacketDetailGsonCollector(
    private val collector: FlowCollector<BaseHttpData<RedPacketDetailBean?>>,
    private val asHttpDataGsonFlow: Flow<*>?
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val data = runCatching {
            // The parameterized type keeps the bean type argument at runtime, so Gson builds the
            // data field as a RedPacketDetailBean instead of a generic map.
            val type: Type = TypeToken.getParameterized(
                BaseHttpData::class.java, RedPacketDetailBean::class.java
            ).type
            GsonUtil.getGson().fromJson<BaseHttpData<RedPacketDetailBean?>>(value, type)
        }.getOrElse {
            BaseHttpData<RedPacketDetailBean?>().apply {
                val httpData = JSON.parseObject(value)
                code = httpData.getIntValue("code")
                msg = httpData.getString("msg")
                serverTime = httpData.getLongValue("serverTime")
                this.data = JSON.parseObject(
                    httpData.getString("data"),
                    RedPacketDetailBean::class.java
                )
            }
        }
        collector.emit(data)
    }
}
