/*
 * Parses each raw response string into a BaseHttpData envelope with a JSONObject payload, trying
 * Gson first and rebuilding it with fastjson if that throws, then emits the envelope downstream.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConqueredGsonHttpDataCollector(
    private val unsafeFlow: FlowCollector<BaseHttpData<JSONObject>>,
    private val gsonFlow: Flow<@JvmSuppressWildcards String?>,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        val bean: BaseHttpData<JSONObject> = try {
            // getParameterized builds the runtime type BaseHttpData<JSONObject>, so Gson knows the
            // payload type that a plain class literal would lose.
            GsonUtil.gson.fromJson(
                value,
                TypeToken.getParameterized(
                    BaseHttpData::class.java,
                    JSONObject::class.java
                ).type
            )
        } catch (e: Throwable) {
            // Gson could not parse the body, build it field by field with fastjson
            val data = BaseHttpData<JSONObject>()
            // If fastjson cannot read the string either, its exception leaves emit and ends the
            // flow with that error.
            val jsonObject = JSON.parseObject(value)
            // getIntValue and getLongValue return 0 for a missing key, so an absent code reads as
            // 0, which the unwrap step treats as success.
            data.code = jsonObject.getIntValue("code")
            data.msg = jsonObject.getString("msg")
            data.serverTime = jsonObject.getLongValue("serverTime")
            data.data = JSON.parseObject(
                jsonObject.getString("data"),
                JSONObject::class.java
            )
            data
        }
        unsafeFlow.emit(bean)
    }

}
