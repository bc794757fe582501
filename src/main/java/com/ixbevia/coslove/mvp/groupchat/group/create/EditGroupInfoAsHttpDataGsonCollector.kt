/*
 * Converts each upstream response string into a BaseHttpData<JSONObject>, in the reverse order of
 * EditGroupInfoAsHttpDataFastJsonCollector: Gson parses the whole envelope first, and only if it
 * throws does fastjson rebuild it field by field.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow

class EditGroupInfoAsHttpDataGsonCollector<T>(
    private val collector: kotlinx.coroutines.flow.FlowCollector<BaseHttpData<JSONObject>>,
    private val flow: Flow<*>
) : kotlinx.coroutines.flow.FlowCollector<T> {
    override suspend fun emit(value: T) {
        val url = value as String
        var baseHttpData: BaseHttpData<JSONObject>? = null
        kotlin.runCatching {
            // The parameterized type keeps JSONObject as the payload class, so Gson builds data as
            // that type.
            val type = TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
            baseHttpData = GsonUtil.gson.fromJson(
                url, type
            )
        }.onFailure {
            // Fastjson fallback: missing code or serverTime read as 0, and any exception here
            // propagates out of emit.
            baseHttpData = BaseHttpData<JSONObject>()
            val tempJsonObject = JSON.parseObject(url)
            baseHttpData!!.code = tempJsonObject.getIntValue("code")
            baseHttpData!!.msg = tempJsonObject.getString("msg")
            baseHttpData!!.serverTime = tempJsonObject.getLongValue("serverTime")
            baseHttpData!!.data = JSON.parseObject(tempJsonObject.getString("data"), JSONObject::class.java)
        }
        // Gson may yield null (e.g. empty body); it is passed on as is
        @Suppress("UNCHECKED_CAST")
        (collector as kotlinx.coroutines.flow.FlowCollector<BaseHttpData<JSONObject>?>).emit(baseHttpData)
    }
}
