/*
 * Collector that turns each raw JSON string into a BaseHttpData<String> and forwards it
 * downstream. It parses with Gson first, using a TypeToken so the generic data field is typed as
 * String. Only if Gson throws does it fill a new object field by field with fastjson.
 */
package com.ixbevia.coslove.mvp.groupchat

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StartGroupChatAsHttpDataGsonCollector<T : String>(
    private val collector: FlowCollector<BaseHttpData<String>>,
    private val asHttpDataSource: Flow<*>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val json: String = value
        // Parse with Gson first, fall back to fastjson if that fails
        val result = kotlin.runCatching {
            GsonUtil.gson.fromJson<BaseHttpData<String>>(
                json, TypeToken.getParameterized(BaseHttpData::class.java, String::class.java).type
            )
        }.getOrElse {
            // Reached only when Gson throws. This fastjson path is not wrapped, so its own failure
            // escapes emit and nothing is emitted.
            BaseHttpData<String>().apply {
                JSON.parseObject(json).let { obj ->
                    code = obj.getIntValue("code")
                    msg = obj.getString("msg")
                    serverTime = obj.getLongValue("serverTime")
                    // A missing code or serverTime reads as 0 here. The data field is read as text
                    // and then parsed again as a String.
                    data = JSON.parseObject(
                        obj.getString("data"), String::class.java
                    )
                }
            }
        }
        collector.emit(result)
    }
}
