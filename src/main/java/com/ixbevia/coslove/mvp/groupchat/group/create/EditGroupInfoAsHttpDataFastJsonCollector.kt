/*
 * Converts each upstream response string into a BaseHttpData<JSONObject> and forwards it: fastjson
 * parsing is tried first, field by field, and on any exception Gson parses the whole string
 * instead.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow

class EditGroupInfoAsHttpDataFastJsonCollector<T>(
    private val collector: kotlinx.coroutines.flow.FlowCollector<BaseHttpData<JSONObject>>,
    private val flow: Flow<*>
) : kotlinx.coroutines.flow.FlowCollector<T> {
    override suspend fun emit(value: T) {
        val url = value as String
        var baseHttpData: BaseHttpData<JSONObject>? = null
        // Any throwable from the parse, such as malformed JSON, is caught here; the partly filled
        // envelope is then replaced by Gson's result.
        kotlin.runCatching {
            baseHttpData = BaseHttpData<JSONObject>()
            val tempJsonObject = JSON.parseObject(url)
            // getIntValue and getLongValue give 0 when code or serverTime is missing.
            baseHttpData!!.code = tempJsonObject.getIntValue("code")
            baseHttpData!!.msg = tempJsonObject.getString("msg")
            baseHttpData!!.serverTime = tempJsonObject.getLongValue("serverTime")
            // The payload is re-parsed from its string form into a JSONObject; if this throws, the
            // Gson fallback rebuilds the whole envelope.
            baseHttpData!!.data = JSON.parseObject(tempJsonObject.getString("data"), JSONObject::class.java)
        }.onFailure {
            // Exceptions from this fallback are not caught and propagate out of emit.
            val type = TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
            baseHttpData = GsonUtil.gson.fromJson(url, type)
        }
        // Gson may yield null (e.g. empty body); it is passed on as is
        @Suppress("UNCHECKED_CAST")
        (collector as kotlinx.coroutines.flow.FlowCollector<BaseHttpData<JSONObject>?>).emit(baseHttpData)
    }
}
