/*
 * Parses each upstream value, expected to be a JSON String, into a BaseHttpData<JSONObject> and
 * emits it, trying Gson first and fastjson field by field second; an exception from both parsers
 * leaves emit.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 类 IdentityEditDialogUserIdentityWhenFirstCreateInlinedAsHttpDataClosure2 的收集器
 */
class UserIdentityAsHttpDataGsonCollector(
    private val downstream: FlowCollector<BaseHttpData<JSONObject>>,
    private val asHttpDataGson: Flow<*>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val result = runCatching {
            // getParameterized keeps JSONObject as the type argument, which a plain BaseHttpData
            // class literal would lose to erasure.
            val type: Type =
                TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
            GsonUtil.getGson().fromJson<BaseHttpData<JSONObject>>(value as String, type)

        }.getOrElse {
            // Reached when Gson throws, for example on malformed JSON or a non-String value; in
            // the latter case the cast below throws again and propagates.
            val httpData  : BaseHttpData<JSONObject> = BaseHttpData()
            val jsonObject  = JSON.parseObject(value as String)
            val code = jsonObject.getIntValue("code")
            val msg = jsonObject.getString("msg")
            val serverTime = jsonObject.getLongValue("serverTime")
            val data = JSON.parseObject(jsonObject.getString("data"), JSONObject::class.java)
            httpData.code = code
            httpData.msg = msg
            httpData.serverTime = serverTime
            httpData.data = data
            httpData
        }

        downstream.emit(result)
    }
}
