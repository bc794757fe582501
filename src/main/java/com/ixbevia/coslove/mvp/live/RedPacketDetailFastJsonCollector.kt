/*
 * Turns each raw response string into a BaseHttpData holding a RedPacketDetailBean and forwards it
 * downstream. FastJson is tried first, reading code, msg, serverTime and data field by field. Any
 * throwable in that step switches to a Gson parse of the whole string.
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

/** Parses the response with FastJson, falling back to Gson when that fails. */
class RedPacketDetailFastJsonCollector(
    private val collector: FlowCollector<BaseHttpData<RedPacketDetailBean?>>,
    private val asHttpDataFastJsonFlow: Flow<*>?
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // If Gson also throws, the exception leaves emit and nothing is forwarded.
        val data = runCatching {
            BaseHttpData<RedPacketDetailBean?>().apply {
                val httpData = JSON.parseObject(value)
                code = httpData.getIntValue("code")
                msg = httpData.getString("msg")
                serverTime = httpData.getLongValue("serverTime")
                // The data field is read back as a string and parsed a second time into the bean
                // type.
                this.data = JSON.parseObject(
                    httpData.getString("data"),
                    RedPacketDetailBean::class.java
                )
            }
        }.getOrElse {
            val type: Type = TypeToken.getParameterized(
                BaseHttpData::class.java, RedPacketDetailBean::class.java
            ).type
            GsonUtil.getGson().fromJson(value, type)
        }
        collector.emit(data)
    }
}
