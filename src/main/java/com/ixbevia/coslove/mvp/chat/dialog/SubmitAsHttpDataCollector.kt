/*
 * Parses each raw JSON response string into a BaseHttpData<String> and emits it to the wrapped
 * collector. Gson is tried first, and any exception it throws switches parsing to fastjson.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SubmitAsHttpDataCollector(
    private val collector: FlowCollector<BaseHttpData<String>>,
    private val asHttpDataGson: Flow<String>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Gson needs the generic argument at runtime to type the data field, so
        // BaseHttpData<String> is built as a parameterized Type.
        val itemTypeHttpData = TypeToken.getParameterized(BaseHttpData::class.java, String::class.java).type
        // When Gson cannot parse the response, the fields are read one by one with fastjson
        val httpData = runCatching { GsonUtil.gson.fromJson<BaseHttpData<String>>(value, itemTypeHttpData) }.getOrElse {
            BaseHttpData<String>().apply {
                // If fastjson also fails, its exception propagates out of emit.
                val json = JSON.parseObject(value)
                code = json.getIntValue("code")
                msg = json.getString("msg")
                serverTime = json.getLongValue("serverTime")
                data = JSON.parseObject(json.getString("data"), String::class.java)
            }
        }
        collector.emit(httpData)
    }
}
