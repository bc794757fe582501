/*
 * Parses each raw response string into a BaseHttpData with a JSONObject payload and emits it
 * downstream. Gson is tried first; if it throws, FastJson reads code, msg, serverTime and data by
 * hand. This is the reverse of the order used by CreateCommentFastJsonCollector.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateCommentGsonCollector<T>(
    private val downstream: FlowCollector<BaseHttpData<JSONObject>?>,
    private val gsonFlow: Flow<Any?>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val res = (value as String?).runCatching {
            val type: Type = TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
            // Gson returns null for a null string, so a null upstream value is emitted downstream
            // as null.
            val httpData: BaseHttpData<JSONObject>? = GsonUtil.gson.fromJson(value, type);
            httpData
        }.getOrElse {
            val httpData = BaseHttpData<JSONObject>()
            // Errors raised by this FastJson fallback are not caught, so they end the collection.
            JSON.parseObject(value).apply {
                httpData.code = getIntValue("code")
                httpData.msg = getString("msg")
                httpData.serverTime = getLongValue("serverTime")
                httpData.data = JSON.parseObject(getString("data"), JSONObject::class.java)
            }
            httpData
        }
        downstream.emit(res)
    }
}
