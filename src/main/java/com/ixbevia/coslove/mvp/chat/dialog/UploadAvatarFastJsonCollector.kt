/*
 * Parses each upstream string into a BaseHttpData<JSONObject> and forwards it. fastjson is tried
 * first, copying code, msg, serverTime and a re-parsed data object field by field. If any step
 * throws, the whole string is parsed again with Gson.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UploadAvatarFastJsonCollector<T>(
    private val collector: FlowCollector<BaseHttpData<JSONObject>>,
    private val source: Flow<*>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val str = value as String
        // Parse with fastjson first, fall back to Gson on failure
        val result = runCatching {
            val data = BaseHttpData<JSONObject>()
            val json = JSON.parseObject(str)
            data.code = json.getIntValue("code")
            data.msg = json.getString("msg")
            data.serverTime = json.getLongValue("serverTime")
            // The data field is read back as JSON text and then parsed into a JSONObject.
            data.data = JSON.parseObject(json.getString("data"), JSONObject::class.java)
            data
        }
        val result2 = if (result.isFailure) {
            // The parameterized type keeps the JSONObject argument, which Gson would otherwise
            // lose to erasure.
            val type = TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
            runCatching {
                GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(str, type)
            }
        } else result
        // If both parsers fail, the Gson exception is rethrown and ends the flow instead of
        // emitting a value.
        collector.emit(result2.getOrThrow())
    }
}
