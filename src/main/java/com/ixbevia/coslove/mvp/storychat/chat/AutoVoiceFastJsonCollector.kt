/*
 * Turns each raw response string into a BaseHttpData<JSONObject>, trying fastjson first and Gson
 * second, and hands the result to the wrapped collector.
 */
package com.ixbevia.coslove.mvp.storychat.chat

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**of [kotlinx.coroutines.flow.unsafeTransform]*/
class AutoVoiceFastJsonCollector(
    private val unsafeFlow: FlowCollector<BaseHttpData<JSONObject>>,
    asHttpDataFastJson: Flow<*>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Any exception on the fastjson path, including one from a malformed body, is caught, and
        // the same string is then given to Gson.
        val data = kotlin.runCatching {
            BaseHttpData<JSONObject>().apply {
                val obj = JSON.parseObject(value)
                this.code = obj.getIntValue("code")
                this.msg = obj.getString("msg")
                this.serverTime = obj.getLongValue("serverTime")
                // The data field is read back as a string and parsed again, so the payload becomes
                // its own JSONObject.
                val dataJson = obj.getString("data")
                this.data = JSON.parseObject(dataJson, JSONObject::class.java)
            }
        }.getOrElse {
            val type = TypeToken.getParameterized(
                BaseHttpData::class.java,
                JSONObject::class.java
            ).type
            // An exception here is not caught and ends the flow.
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(value, type)
        }

        unsafeFlow.emit(data)
    }
}
