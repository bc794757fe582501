/*
 * Parses each upstream value, expected to be a JSON String, into a BaseHttpData<JSONObject> and
 * emits it, trying fastjson field by field first and Gson second; an exception from both parsers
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
 * 类 IdentityEditDialogUserIdentityWhenFirstCreateInlinedAsHttpDataClosure 的收集器
 */
class UserIdentityAsHttpDataFastJsonCollector(
    private val downstream: FlowCollector<BaseHttpData<JSONObject>>,
    private val asHttpDataFastJson: Flow<*>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {

        // Any exception here, including a ClassCastException for a non-String value, switches to
        // the Gson path.
        val result = runCatching {
            val httpData  : BaseHttpData<JSONObject> = BaseHttpData()
            val jsonObject  = JSON.parseObject(value as String)
            // Missing numeric fields read as 0, so {"msg":"x"} yields code 0 and serverTime 0.
            val code = jsonObject.getIntValue("code")
            val msg = jsonObject.getString("msg")
            val serverTime = jsonObject.getLongValue("serverTime")
            // data is turned back into text and parsed again, so {"data":{"url":"a"}} gives an
            // object holding url "a".
            val data = JSON.parseObject(jsonObject.getString("data"), JSONObject::class.java)
            httpData.code = code
            httpData.msg = msg
            httpData.serverTime = serverTime
            httpData.data = data
            httpData
        }.getOrElse {
            val type: Type =
                TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
            GsonUtil.getGson().fromJson<BaseHttpData<JSONObject>>(value as String, type)

        }

        downstream.emit(result)

    }

}
