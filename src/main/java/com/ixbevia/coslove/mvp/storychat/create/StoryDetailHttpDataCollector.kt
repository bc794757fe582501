/*
 * Decodes each raw response string into BaseHttpData<JSONObject> and emits it downstream. Gson
 * with a parameterized type is tried first. If Gson throws anything at all, FastJson parses the
 * string and builds the envelope field by field.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.lang.reflect.Type

class StoryDetailHttpDataCollector(
    private val downstream: FlowCollector<BaseHttpData<JSONObject>>,
    private val source: Flow<*>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val httpData = with(value) {
            // The type token is rebuilt on every emit and carries JSONObject as the type argument,
            // so Gson decodes the data field as a JSONObject.
            val typeToken: Type = TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type

            try {
                GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(value, typeToken)
            } catch (e: Throwable) {
                // Gson failed, fall back to FastJson field by field
                val jsonObject = JSON.parseObject(value)
                BaseHttpData<JSONObject>().apply {
                    // A missing code or serverTime becomes 0 through the Value getters, while a
                    // missing msg stays null.
                    code = jsonObject.getIntValue("code")
                    msg = jsonObject.getString("msg")
                    serverTime = jsonObject.getLongValue("serverTime")
                    // data is read back as a string and then parsed again. A failure in this
                    // fallback is not caught and escapes emit.
                    data = JSON.parseObject(
                        jsonObject.getString("data"),
                        JSONObject::class.java
                    )
                }
            }
        }

        downstream.emit(httpData)
    }
}
