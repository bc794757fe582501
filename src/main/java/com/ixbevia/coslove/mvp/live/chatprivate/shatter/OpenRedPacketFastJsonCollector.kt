/*
 * Turns each incoming JSON string into a BaseHttpData envelope that holds an OpenRedPacketBean. It
 * passes that envelope to the wrapped downstream collector, so each string yields one emitted
 * value.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.shatter

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.OpenRedPacketBean
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Parses with fastjson first and falls back to Gson if that fails.
class OpenRedPacketFastJsonCollector<T>(
    private val unsafeFlow: FlowCollector<T>, private val asHttpDataFastJson: Flow<*>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Builds the envelope one field at a time. Any Throwable along the way, such as from
        // malformed text, drops the partial envelope and parses the whole string again with Gson.
        val result = try {
            val retData: BaseHttpData<OpenRedPacketBean?> = BaseHttpData()
            val jsonObject2 = JSON.parseObject(value)
            // With fastjson, getIntValue and getLongValue read a missing key as 0, so a reply with
            // no code or serverTime still parses on this path.
            retData.setCode(jsonObject2.getIntValue("code"))
            retData.setMsg(jsonObject2.getString("msg"))
            retData.setServerTime(jsonObject2.getLongValue("serverTime"))
            retData.setData(
                JSON.parseObject(
                    jsonObject2.getString("data"), OpenRedPacketBean::class.java
                )
            )
            retData
        } catch (_: Throwable) {
            var type2 = TypeToken.getParameterized(
                BaseHttpData::class.java, OpenRedPacketBean::class.java
            ).type
            var value2 =
                GsonUtil.getGson().fromJson<BaseHttpData<OpenRedPacketBean?>?>(value, type2)
            value2
        }
        // If the Gson fallback also throws, that exception reaches the collecting coroutine and
        // nothing is emitted.
        unsafeFlow.emit(result as T)
    }
}
