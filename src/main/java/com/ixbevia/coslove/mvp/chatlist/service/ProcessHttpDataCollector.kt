/*
 * Parses each raw response string into a BaseHttpData holding a JSONObject payload. It tries
 * fastjson field by field first, falls back to Gson if that throws, and then emits the result
 * downstream.
 */
package com.ixbevia.coslove.mvp.chatlist.service

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.lang.reflect.Type

/**
 * Json数据转换BaseHttpData
 */
class ProcessHttpDataCollector<T>(
    private val `collector`: FlowCollector<BaseHttpData<JSONObject>?>,
    private val `source`: Flow<T>
) : FlowCollector<T> {
    override suspend fun emit(`value`: T) {
        // Upstream must deliver strings, and any other element type fails this cast.
        val responseBody: String = value as String
        var result: Result<BaseHttpData<JSONObject>?> = runCatching({
                   val data: BaseHttpData<JSONObject> = (BaseHttpData())
                   val jsonObject: JSONObject = JSON.parseObject(responseBody)
                   // Missing code or serverTime fields read as zero, because these value getters
                   // default instead of throwing.
                   data.code = jsonObject.getIntValue("code")
                   data.msg = jsonObject.getString("msg")
                   data.serverTime = jsonObject.getLongValue("serverTime")
                   // data字段可能是复杂对象，需要获取对应的JSONObject
                   data.data = JSON.parseObject(jsonObject.getString("data"), JSONObject::class.java)
                   data
               }
)
        // 解析失败时改用Gson解析
        if (result.isFailure) {
            val type: Type = (TypeToken.getParameterized(BaseHttpData::class.java,
                    JSONObject::class.java).type)
            // The Gson path is not wrapped in runCatching, so an exception here leaves emit rather
            // than emitting null.
            result = Result.success(GsonUtil.getGson().fromJson<BaseHttpData<JSONObject>>(responseBody, type))
        }
        // After the fallback the result is a success, so getOrNull gives null only when Gson
        // returned null, as for an empty body.
        collector.emit(result.getOrNull())

    }
}
