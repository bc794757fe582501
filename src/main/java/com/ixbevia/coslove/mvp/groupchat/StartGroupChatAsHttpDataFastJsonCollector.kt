/*
 * Collector that turns each raw JSON string into a BaseHttpData<String> and forwards it
 * downstream. It first fills a new object field by field with fastjson. If any step throws, that
 * partial object is dropped and the whole string is parsed again with Gson.
 */
package com.ixbevia.coslove.mvp.groupchat

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StartGroupChatAsHttpDataFastJsonCollector<T : String>(
    private val collector: FlowCollector<BaseHttpData<String>>,
    private val asHttpDataSource: Flow<*>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val json: String = value
        // Parse with fastjson first, fall back to Gson if that fails
        val result = kotlin.runCatching {
            BaseHttpData<String>().apply {
                JSON.parseObject(json).let { obj ->
                    code = obj.getIntValue("code")
                    msg = obj.getString("msg")
                    serverTime = obj.getLongValue("serverTime")
                    // fastjson's getIntValue and getLongValue give 0 when code or serverTime is
                    // absent. The data field is read back as text and then parsed a second time as
                    // a String.
                    data = JSON.parseObject(
                        obj.getString("data"), String::class.java
                    )
                }
            }
        }.getOrElse {
            // The Gson fallback sits outside runCatching, so a string that neither parser accepts
            // makes emit throw, and nothing is sent downstream.
            GsonUtil.gson.fromJson<BaseHttpData<String>>(
                json, TypeToken.getParameterized(BaseHttpData::class.java, String::class.java).type
            )
        }
        collector.emit(result)
    }
}
