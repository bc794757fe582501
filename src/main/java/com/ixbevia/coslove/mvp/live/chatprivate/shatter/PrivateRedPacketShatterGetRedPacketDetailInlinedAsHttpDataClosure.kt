/*
 * Turns each raw JSON string from the upstream flow into a typed BaseHttpData envelope holding a
 * RedPacketDetailBean, emitting one envelope per string. It tries fastjson first, copying code,
 * msg and serverTime by hand and parsing the data field separately into the bean. If any step of
 * that throws, the same text is parsed again with Gson. The second flow passed to the constructor
 * is never collected.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.shatter

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.RedPacketDetailBean
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PrivateRedPacketShatterGetRedPacketDetailInlinedAsHttpDataClosure(private val unsafeTransform: Flow<String>,private val asHttpDataFastJson: Flow<Any?>) :Flow<BaseHttpData<RedPacketDetailBean>>{
    override suspend fun collect(collector: FlowCollector<BaseHttpData<RedPacketDetailBean>>) {
        unsafeTransform.collect() { jsonText ->
            // Parse with fastjson first, fall back to Gson on failure
            val httpDataResult = runCatching {
                val baseHttpData = BaseHttpData<RedPacketDetailBean>()
                val httpData = JSON.parseObject(jsonText)
                baseHttpData.code = httpData.getIntValue("code")
                baseHttpData.msg = httpData.getString("msg")
                baseHttpData.serverTime = httpData.getLongValue("serverTime")
                // The data value is taken back out as a string and parsed on its own, so the bean
                // type is applied to the nested object only.
                var json = JSON.parseObject(
                    httpData.getString("data"),
                    RedPacketDetailBean::class.java
                )
                baseHttpData.data = json
                baseHttpData
            }.getOrElse {
                // A parameterized type token keeps the generic argument, so Gson builds data as a
                // RedPacketDetailBean instead of a plain map.
                val type =
                    TypeToken.getParameterized(BaseHttpData::class.java, RedPacketDetailBean::class.java).type
                GsonUtil.getGson().fromJson<BaseHttpData<RedPacketDetailBean>>(jsonText, type)
            }
            collector.emit(httpDataResult)
        }
    }

}
