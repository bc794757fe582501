/*
 * Turns each raw response string into a BaseHttpData with a JSONObject payload and emits it to the
 * next stage. FastJson is tried first, reading code, msg and serverTime and re-parsing the data
 * field as an object. Any exception, or a null parse result, falls through to Gson with a
 * parameterized type.
 */
package com.ixbevia.coslove.manager.chat

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RoleInfoHttpParseCollector(
    private val collector: FlowCollector<BaseHttpData<JSONObject>>,
    private val sourceFlow: Flow<String>
): FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Parse with FastJson first, fall back to Gson if that fails
        val response = runCatching {
            JSON.parseObject(value)?.run {
                BaseHttpData<JSONObject>().apply {
                    code = getIntValue("code")
                    msg = getString("msg")
                    serverTime = getLongValue("serverTime")
                    // data is read as text and parsed again, so both a nested object and a
                    // JSON-encoded string become a JSONObject.
                    data = JSON.parseObject(getString("data"), JSONObject::class.java)
                }
            }
        }.getOrNull() ?: GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(
            value,
            TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
        )
        // An exception thrown by the Gson fallback is not caught and propagates out of emit.
        collector.emit(response)
    }

}
