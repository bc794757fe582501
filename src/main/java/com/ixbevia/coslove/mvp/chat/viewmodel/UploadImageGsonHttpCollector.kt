/*
 * Parses each raw response string into BaseHttpData<JSONObject> with Gson first. If Gson throws,
 * the record is rebuilt field by field with fastjson, and the result is then emitted downstream.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UploadImageGsonHttpCollector(
    private val downstream: FlowCollector<BaseHttpData<JSONObject>>,
    val gson: Flow<Any?>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val get: BaseHttpData<JSONObject> = runCatching {
            // The parameterized type carries the JSONObject argument, which erasure would drop
            // from BaseHttpData::class.
            val type: Type =
                TypeToken.getParameterized(BaseHttpData::class.java,JSONObject::class.java).type
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(value,type)
        }.getOrElse {
            BaseHttpData<JSONObject>().apply {
                JSON.parseObject(value).let {
                    code = it.getIntValue("code")
                    msg = it.getString("msg")
                    serverTime = it.getLongValue("serverTime")
                    data = JSON.parseObject(it.getString("data"), JSONObject::class.java)
                }
            }
        }
        // Exactly one record is emitted per input string, whichever parser produced it.
        downstream.emit(get)
    }
}
