/*
 * Turns each raw response string into a BaseHttpData<JSONObject> for downstream, trying Gson first
 * with a runtime-built generic type. If Gson throws, for instance on malformed JSON or a
 * mismatched field type, the string is parsed with fastjson and the fields copied by hand.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UnlockOptionGsonCollector<T>(
    private val collector: FlowCollector<BaseHttpData<JSONObject>>,
    private val gsonFlow: Flow<*>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val response = value as String
        val requestResult = try {
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(
                response,
                TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
            )
        } catch (e: Throwable) {
            val result = BaseHttpData<JSONObject>()
            // An exception here, such as on unparseable text, propagates out of emit and ends
            // collection.
            val responseJsonObject = JSON.parseObject(response)
            result.code = responseJsonObject.getIntValue("code")
            result.msg = responseJsonObject.getString("msg")
            result.serverTime = responseJsonObject.getLongValue("serverTime")
            // data is read back as JSON text and parsed again into a JSONObject.
            result.data = JSON.parseObject(
                responseJsonObject.getString("data"),
                JSONObject::class.java
            )
            result
        }
        collector.emit(requestResult)
    }
}
