/*
 * Turns each raw response string into a BaseHttpData<JSONObject>. The fastjson path copies code,
 * msg, serverTime and data field by field; if any step throws, the whole string is reparsed with
 * Gson instead. UnlockOptionGsonCollector holds the same two paths in the opposite order.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UnlockOptionFastJsonCollector<T>(
    private val collector: FlowCollector<BaseHttpData<JSONObject>>,
    private val fastJsonFlow: Flow<*>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val response = value as String
        val requestResultBean = try {
            val result = BaseHttpData<JSONObject>()
            val responseJsonObject = JSON.parseObject(response)
            // Absent numeric fields read as 0 through getIntValue and getLongValue, so a missing
            // code looks like success to the check collector.
            result.code = responseJsonObject.getIntValue("code")
            result.msg = responseJsonObject.getString("msg")
            result.serverTime = responseJsonObject.getLongValue("serverTime")
            result.data = JSON.parseObject(
                responseJsonObject.getString("data"),
                JSONObject::class.java
            )
            result
        } catch (e: Throwable) {
            // Builds the BaseHttpData<JSONObject> type at runtime because generic arguments are
            // erased; a Gson failure here escapes emit.
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(
                response,
                TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
            )
        }
        collector.emit(requestResultBean)
    }
}
