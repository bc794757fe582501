/*
 * Turns each raw JSON string from upstream into a BaseHttpData<JSONObject> envelope and emits it.
 * Parsing tries fastjson field by field first and falls back to Gson's generic deserialization if
 * any of those steps throws.
 */
package com.ixbevia.coslove.manager.recovermsg

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PrivateChatFastJsonCollector<T>(
    private val collector: FlowCollector<BaseHttpData<JSONObject>>,
    private val asHttpDataFastJson: Flow<BaseHttpData<JSONObject>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val str = value as String
        val response = runCatching {
            BaseHttpData<JSONObject>().apply {
                val json = JSON.parseObject(str)
                // fastjson's getIntValue and getLongValue yield 0 for a missing key, so an absent
                // "code" reads as 0, which PrivateChatCodeCheckCollector accepts.
                code = json.getIntValue("code")
                msg = json.getString("msg")
                serverTime = json.getLongValue("serverTime")
                // The data field is read back as text and parsed again, so it becomes a standalone
                // JSONObject.
                data = JSON.parseObject(json.getString("data"), JSONObject::class.java)
            }
        }.getOrElse {
            // Runs only when the fastjson block throws; an exception thrown here leaves emit and
            // ends collection.
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(str,
                TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type)
        }
        collector.emit(response)
    }
}
