/*
 * Parses each raw response string into a BaseHttpData with a JSONObject payload and forwards it,
 * following the same fastjson-then-Gson steps as MemoryCapsuleFastJsonCollector.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReplyCommentFastJsonCollector(
    private val collector: FlowCollector<BaseHttpData<JSONObject>>,
    private val fastJsonFlow: Flow<*>?
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // Parse with fastjson first, fall back to Gson on failure
        val responseData =
            runCatching {
                val data = BaseHttpData<JSONObject>()
                // Input that is not valid JSON throws here and goes to the Gson branch instead.
                val obj = JSON.parseObject(value)
                // A missing code or serverTime reads as 0 rather than failing the fastjson
                // attempt.
                data.code = obj.getIntValue("code")
                data.msg = obj.getString("msg")
                data.serverTime = obj.getLongValue("serverTime")
                data.data = JSON.parseObject(obj.getString("data"), JSONObject::class.java)
                data
            }.getOrElse {
                val type = TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
                // A failure here propagates out of emit, so the downstream collector receives
                // nothing for this string.
                GsonUtil.getGson().fromJson<BaseHttpData<JSONObject>>(value, type)
            }
        collector.emit(responseData)
    }
}
