/*
 * Collector step that turns each raw response string into a BaseHttpData whose data stays an
 * untyped fastjson JSONObject, then emits it to downstream.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.gson.reflect.TypeToken
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Parses the response with fastjson first and falls back to Gson on failure.
class AiGroupInfoFastJsonCollector(
    private val downstream: FlowCollector<BaseHttpData<JSONObject>>,
    private val fastJsonSource: Flow<String>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val baseHttpData = runCatching {
            val bean = BaseHttpData<JSONObject>()
            val jsonObject = JSON.parseObject(value)
            bean.code = jsonObject.getIntValue("code")
            bean.msg = jsonObject.getString("msg")
            bean.serverTime = jsonObject.getLongValue("serverTime")
            // The data field is read back as text and parsed again, so it always arrives
            // downstream as a JSONObject.
            bean.data = JSON.parseObject(jsonObject.getString("data"), JSONObject::class.java)
            bean
        }.getOrElse {
            // Gson gets the parameterized type because the generic argument would otherwise be
            // erased. An exception thrown by Gson here is not caught and reaches the flow.
            val type: Type = TypeToken.getParameterized(
                BaseHttpData::class.java, JSONObject::class.java
            ).type
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(value, type)
        }
        downstream.emit(baseHttpData)
    }
}
