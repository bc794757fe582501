/*
 * Converts each unlock-chapter response string to a BaseHttpData<String> for the downstream
 * collector, using Gson first and FastJson as the fallback. Results are emitted one per input, in
 * arrival order, after parsing finishes.
 */
package com.ixbevia.coslove.mvp.theater

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.lang.reflect.Type

class UnlockChapterGsonCollector(
    private val downstream: FlowCollector<BaseHttpData<String>>,
    private val jsonSource: Flow<*>
): FlowCollector<String> {

    // Parses with Gson first and falls back to FastJson if that fails
    override suspend fun emit(value: String) {
        val httpData = kotlin.runCatching {
            // The parameterized type tells Gson that the data field holds a String, which the raw
            // class alone cannot convey.
            val type: Type = TypeToken.getParameterized(BaseHttpData::class.java, String::class.java).type
            GsonUtil.gson.fromJson<BaseHttpData<String>>(value, type)
        }.getOrElse {
            val data = BaseHttpData<String>()
            // This branch runs only after Gson throws; if FastJson also throws, the exception
            // propagates to the upstream collect.
            val obj = JSON.parseObject(value)
            data.code = obj.getIntValue("code")
            data.msg = obj.getString("msg")
            data.serverTime = obj.getLongValue("serverTime")
            data.data = JSON.parseObject(obj.getString("data"), String::class.java)
            data
        }
        downstream.emit(httpData)
    }
}
