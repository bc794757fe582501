/*
 * Parses one raw response string into BaseHttpData<JSONObject>, reading code, msg, serverTime and
 * data with fastjson. If any step throws, it reparses the same text with the shared Gson instance.
 * Exactly one result is emitted per input string.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GetDetailFastJsonCollector(
    private val collector: FlowCollector<BaseHttpData<JSONObject>>,
    private val source: Flow<Any>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // Parse with fastjson first, fall back to Gson on failure
        val result = runCatching {
            val data = BaseHttpData<JSONObject>()
            val obj = JSON.parseObject(value)
            // getIntValue and getLongValue give 0 for missing keys, so absent code or serverTime
            // becomes 0 instead of failing.
            data.code = obj.getIntValue("code")
            data.msg = obj.getString("msg")
            data.serverTime = obj.getLongValue("serverTime")
            // The data field is read back as a string and parsed again into a JSONObject.
            data.data = JSON.parseObject(obj.getString("data"), JSONObject::class.java)
            data
        }.getOrElse {
            val type = TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(value, type)
        }
        collector.emit(result)
    }
}
