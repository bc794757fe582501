/*
 * Parses each raw response string into BaseHttpData<JSONObject> by reading the fields by hand with
 * fastjson. If that throws, it parses the string again with Gson, then forwards the single result
 * downstream.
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

class UploadImageFastJsonHttpCollector(
    private val downstream: FlowCollector<BaseHttpData<JSONObject>>,
    val fastJson: Flow<Any?>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val get: BaseHttpData<JSONObject> = runCatching {
            BaseHttpData<JSONObject>().apply {
                JSON.parseObject(value).let {
                    // getIntValue and getLongValue give 0 for a missing key, so a body without
                    // code reaches the code check as a success.
                    code = it.getIntValue("code")
                    msg = it.getString("msg")
                    serverTime = it.getLongValue("serverTime")
                    // data is read back as text and parsed again, which turns the nested object
                    // into a standalone JSONObject.
                    data = JSON.parseObject(it.getString("data"), JSONObject::class.java)
                }
            }
        }.getOrElse {
            // Any exception from the fastjson path lands here. An exception thrown by Gson is not
            // caught and propagates out of emit.
            val type: Type =
                TypeToken.getParameterized(BaseHttpData::class.java,JSONObject::class.java).type
            GsonUtil.gson.fromJson(value,type)
        }
        downstream.emit(get)
    }

}
