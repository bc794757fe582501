/*
 * Turns each raw response string from the upstream flow into a BaseHttpData whose payload is a
 * fastjson JSONObject, and emits it once to the downstream collector. fastjson is tried first,
 * reading the fields one by one. Any exception at any step of that path switches to a single Gson
 * parse of the whole string into the same generic type.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EnterNextChapterAsHttpDataFastJsonCollector<T>(
    /**
     * The downstream collector.
     */
    private val unsafeFlow: FlowCollector<BaseHttpData<JSONObject>>,
    private val asHttpDataFastJson: Flow<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Each value must be a String; anything else throws ClassCastException before parsing
        // starts.
        val string: String = value as String
        // Parse with fastjson first, fall back to Gson on failure
        val httpData = kotlin.runCatching {
            val data = BaseHttpData<JSONObject>()
            val jsonObject = JSON.parseObject(string)
            // A missing code or serverTime reads as 0, so a body with no code still passes
            // EnterNextChapterCheckCodeCollector as code 0.
            data.code = jsonObject.getIntValue("code")
            data.msg = jsonObject.getString("msg")
            data.serverTime = jsonObject.getLongValue("serverTime")
            data.data = JSON.parseObject(
                jsonObject.getString("data"),
                JSONObject::class.java
            )
            data
        }.getOrElse {
            // A parameterized Type keeps the JSONObject argument that BaseHttpData::class.java
            // alone would lose to erasure.
            val type = TypeToken.getParameterized(
                BaseHttpData::class.java,
                JSONObject::class.java
            ).type
            GsonUtil.getGson().fromJson<BaseHttpData<JSONObject>>(string, type)
        }
        unsafeFlow.emit(httpData)
    }

}
