/*
 * Turns each raw response string from an upstream flow into a BaseHttpData<String> and passes it
 * to a downstream collector, so it acts as the mapping step between the two flows. One result is
 * emitted per input, after parsing finishes, so results keep the upstream order.
 */
package com.ixbevia.coslove.mvp.theater

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.lang.reflect.Type

class SaveNovelProgressFastJsonCollector(
    private val downstream: FlowCollector<BaseHttpData<String>>,
    private val jsonSource: Flow<*>
): FlowCollector<String> {

    // Parses with FastJson first and falls back to Gson if that fails
    override suspend fun emit(value: String) {
        // Fields are copied one at a time; FastJson's getIntValue and getLongValue give 0 for an
        // absent key, while getString gives null.
        val httpData = kotlin.runCatching {
            val data = BaseHttpData<String>()
            val obj = JSON.parseObject(value)
            data.code = obj.getIntValue("code")
            data.msg = obj.getString("msg")
            data.serverTime = obj.getLongValue("serverTime")
            data.data = JSON.parseObject(obj.getString("data"), String::class.java)
            data
        }.getOrElse {
            // The parameterized type keeps the String argument so Gson can type the data field;
            // any exception thrown here escapes emit and reaches the upstream collect.
            val type: Type = TypeToken.getParameterized(BaseHttpData::class.java, String::class.java).type
            GsonUtil.gson.fromJson<BaseHttpData<String>>(value, type)
        }
        downstream.emit(httpData)
    }
}
