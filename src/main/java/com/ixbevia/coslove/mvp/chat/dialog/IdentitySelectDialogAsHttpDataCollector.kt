/*
 * Each upstream value is cast to a nullable string, decoded and passed on to the wrapped
 * collector, so one upstream item gives one downstream item or an exception.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Parses each response string into BaseHttpData with Gson, falling back to building it field by
 * field with fastjson when Gson fails.
 */
class IdentitySelectDialogAsHttpDataCollector(
    private val collector: FlowCollector<BaseHttpData<JSONObject>>,
    private val gsonSource: Flow<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value that is not a string makes this cast throw before any parsing is tried.
        val json = value as String?
        val baseHttpData = runCatching {
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(
                json,
                TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
            )
        }.getOrElse {
            // The fallback reads the fields one by one; if it also throws, the exception leaves
            // emit and nothing is emitted.
            BaseHttpData<JSONObject>().apply {
                val jsonObject = JSON.parseObject(json)
                code = jsonObject.getIntValue("code")
                msg = jsonObject.getString("msg")
                serverTime = jsonObject.getLongValue("serverTime")
                data = JSON.parseObject(jsonObject.getString("data"), JSONObject::class.java)
            }
        }
        collector.emit(baseHttpData)
    }
}
