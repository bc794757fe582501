/*
 * Turns each raw response string passed to emit into a BaseHttpData<ChatConfig> envelope and
 * forwards it to the wrapped collector. The fastjson pass fills code, msg, serverTime and data one
 * field at a time, so downstream code receives typed objects in the order the strings arrive.
 */
package com.ixbevia.coslove

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.ChatConfig
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Parses the raw response with fastjson and falls back to Gson when that fails.
 */
internal class ChatConfigHttpCollector(
    private val collector : FlowCollector<BaseHttpData<ChatConfig>?>,
    private val flow : Flow<String>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Any exception thrown inside this block sends the whole string to the Gson branch. An
        // exception from Gson itself is not caught and leaves emit.
        val httpData = runCatching {
                val result = BaseHttpData<ChatConfig>()
                val jObj = JSON.parseObject(value)
                result.code = jObj.getIntValue("code")
                result.msg = jObj.getString("msg")
                result.serverTime = jObj.getLongValue("serverTime")
                result.data = JSON.parseObject(jObj.getString("data"), ChatConfig::class.java)
                result
        }.getOrElse {
            // The parameterized type tells Gson to build data as ChatConfig rather than a generic
            // map.
            val type = TypeToken.getParameterized(BaseHttpData::class.java,
                ChatConfig::class.java).type
            GsonUtil.getGson().fromJson<BaseHttpData<ChatConfig>>(value, type)
        }
        collector.emit(httpData)
    }
}
