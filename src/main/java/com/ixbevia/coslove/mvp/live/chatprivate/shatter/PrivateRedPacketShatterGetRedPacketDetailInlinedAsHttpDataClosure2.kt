/*
 * Turns each raw JSON string from the upstream flow into a BaseHttpData envelope holding a
 * RedPacketDetailBean, one per string. It works like the fastjson-first version but in the
 * opposite order. Gson parses the whole envelope first, using a type token that keeps the bean
 * type. Only if that throws does fastjson read the fields by hand. The second constructor flow is
 * never collected.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.shatter

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.RedPacketDetailBean
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PrivateRedPacketShatterGetRedPacketDetailInlinedAsHttpDataClosure2(private val unsafeTransform: Flow<String>,private val asHttpDataGson: Flow<Any?>):Flow<BaseHttpData<RedPacketDetailBean>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<RedPacketDetailBean>>) {
       unsafeTransform.collect() { jsonText ->
            // Parse with Gson first, fall back to fastjson on failure
            val httpDataResult = runCatching {
                val type = TypeToken.getParameterized(
                    BaseHttpData::class.java,
                    RedPacketDetailBean::class.java
                ).type
                GsonUtil.getGson().fromJson<BaseHttpData<RedPacketDetailBean>>(jsonText, type)
            }.getOrElse {
                val baseHttpData = BaseHttpData<RedPacketDetailBean>()
                val httpData = JSON.parseObject(jsonText)
                // fastjson's getIntValue and getLongValue give 0 for a missing key, so an absent
                // code reads as 0.
                baseHttpData.code = httpData.getIntValue("code")
                baseHttpData.msg = httpData.getString("msg")
                baseHttpData.serverTime = httpData.getLongValue("serverTime")
                var json = JSON.parseObject(
                    httpData.getString("data"),
                    RedPacketDetailBean::class.java
                )
                baseHttpData.data = json
                baseHttpData
            }
            collector.emit(httpDataResult)
        }
    }
}
