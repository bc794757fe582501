/*
 * Turns each incoming JSON string into a BaseHttpData envelope that holds an OpenRedPacketBean and
 * forwards it downstream. It works like the fastjson-first collector, but tries the two parsers in
 * the opposite order.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.shatter

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.OpenRedPacketBean
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Parses with Gson first and falls back to fastjson if that fails.
class OpenRedPacketGsonCollector<T>(
    private val unsafeFlow: FlowCollector<T>, private val asHttpDataGson: Flow<*>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val result = try {
            // TypeToken.getParameterized builds the generic type at runtime. Gson needs that type
            // to create an OpenRedPacketBean inside data, rather than a plain map.
            var type2 = TypeToken.getParameterized(
                BaseHttpData::class.java, OpenRedPacketBean::class.java
            ).type
            var gsonData = GsonUtil.getGson().fromJson<BaseHttpData<OpenRedPacketBean?>?>(
                value, type2
            )
            gsonData
        } catch (_: Throwable) {
            val retData: BaseHttpData<OpenRedPacketBean?> = BaseHttpData()
            val jsonObject2 = JSON.parseObject(value)
            retData.setCode(jsonObject2.getIntValue("code"))
            retData.setMsg(jsonObject2.getString("msg"))
            retData.setServerTime(jsonObject2.getLongValue("serverTime"))
            retData.setData(
                JSON.parseObject(
                    jsonObject2.getString("data"), OpenRedPacketBean::class.java
                )
            )
            retData
        }
        // Each incoming string yields one emitted value, and an exception from the fallback parser
        // stops the flow.
        unsafeFlow.emit(result as T)
    }

}
