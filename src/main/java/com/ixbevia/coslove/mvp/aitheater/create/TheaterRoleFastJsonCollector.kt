/*
 * Parses one JSON response string per emitted value into BaseHttpData<AiTheaterRole> and passes it
 * downstream. fastjson reads code, msg, serverTime and the nested data string field by field. Any
 * exception there discards the partly filled object, and the whole string is parsed again with
 * Gson.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.AiTheaterRole
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Parses the response with fastjson first and falls back to Gson if that fails.
class TheaterRoleFastJsonCollector<T>(
    private val downstream: FlowCollector<BaseHttpData<AiTheaterRole>>,
    private val fastJsonFlow: Flow<*>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Each upstream value must be a String, or this cast throws before any parsing starts.
        val json = value as String
        val mapped = runCatching {
            BaseHttpData<AiTheaterRole>().apply {
                val root = JSON.parseObject(json)
                // getIntValue yields 0 for a missing code, which the code check in
                // TheaterRoleCheckedCollector treats as success.
                code = root.getIntValue("code")
                msg = root.getString("msg")
                serverTime = root.getLongValue("serverTime")
                data = JSON.parseObject(root.getString("data"), AiTheaterRole::class.java)
            }
        }.getOrElse {
            // The parameterized type carries AiTheaterRole, so Gson builds data as that class; if
            // Gson also throws, the exception reaches whoever collects the flow.
            val gsonType = TypeToken.getParameterized(BaseHttpData::class.java, AiTheaterRole::class.java).type
            GsonUtil.gson.fromJson<BaseHttpData<AiTheaterRole>>(json, gsonType)
        }
        downstream.emit(mapped)
    }
}
