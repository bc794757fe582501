/*
 * Mirrors the fastjson-first collector with the order swapped. Each string is parsed with Gson
 * first, and only if that throws is it parsed with fastjson field by field. The first successful
 * result goes downstream.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UploadAvatarGsonCollector<T>(
    private val collector: FlowCollector<BaseHttpData<JSONObject>>,
    private val source: Flow<*>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val str = value as String
        // Parse with Gson first, fall back to fastjson on failure
        val result = runCatching {
            val type = TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(str, type)
        }
        val result2 = if (result.isFailure) {
            runCatching {
                val data = BaseHttpData<JSONObject>()
                val json = JSON.parseObject(str)
                data.code = json.getIntValue("code")
                data.msg = json.getString("msg")
                data.serverTime = json.getLongValue("serverTime")
                // The data field is read back as JSON text and then parsed into a JSONObject.
                data.data = JSON.parseObject(json.getString("data"), JSONObject::class.java)
                data
            }
        } else result
        // When both parsers fail, the fastjson exception is the one rethrown to the flow's
        // collector.
        collector.emit(result2.getOrThrow())
    }
}
