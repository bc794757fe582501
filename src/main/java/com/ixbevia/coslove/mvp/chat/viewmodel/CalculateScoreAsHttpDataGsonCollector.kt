/*
 * Converts each upstream string into a BaseHttpData<JSONObject> and forwards it to the wrapped
 * collector. Gson is tried first and fastjson is used as a fallback.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.lang.reflect.Type

class CalculateScoreAsHttpDataGsonCollector(
    private val collector: FlowCollector<BaseHttpData<JSONObject>>,
    private val asHttpDataGsonFlow: Flow<String>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // If both the Gson and the fastjson parse throw, the fastjson exception leaves emit and
        // ends the collection.
        val baseHttpData = parseBaseHttpData(value)
        collector.emit(baseHttpData)
    }

    // Parses with Gson first and builds the result field by field with fastjson if that fails
    private fun parseBaseHttpData(value: String): BaseHttpData<JSONObject> {
        return runCatching {
            // Building the parameterized type keeps JSONObject as the type argument, so Gson does
            // not fall back to an erased generic.
            val objectType: Type =
                TypeToken.getParameterized(
                    BaseHttpData::class.java,
                    JSONObject::class.java
                ).type
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(value, objectType)
        }.getOrElse {
            BaseHttpData<JSONObject>().apply {
                val jsonObject = JSON.parseObject(value)
                // fastjson's getIntValue and getLongValue give 0 when a key is absent, so a body
                // without "code" gets code 0.
                code = jsonObject.getIntValue("code")
                msg = jsonObject.getString("msg")
                serverTime = jsonObject.getLongValue("serverTime")
                // The "data" value is read back as a string and then parsed again into a
                // JSONObject.
                data = JSON.parseObject(
                    jsonObject.getString("data"),
                    JSONObject::class.java
                )
            }
        }
    }
}
