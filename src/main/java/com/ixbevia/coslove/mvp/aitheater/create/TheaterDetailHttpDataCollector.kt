/*
 * Holds two collectors that turn raw response strings into BaseHttpData<JSONObject>, each trying
 * the two parsers in the opposite order. TheaterDetailHttpDataCollector builds the object field by
 * field with fastjson first and falls back to Gson. TheaterDetailGsonHttpDataCollector tries Gson
 * first and falls back to fastjson. Each emits one object per string, and an exception from the
 * fallback parser leaves emit.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TheaterDetailHttpDataCollector<T>(
    private val unsafeFlow: FlowCollector<BaseHttpData<JSONObject>>,
    private val asHttpDataFastJson: Flow<String>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Parse with fastjson first, fall back to Gson if that fails
        unsafeFlow.emit(runCatching {
            val cache = BaseHttpData<JSONObject>()
            val jsonObject = JSON.parseObject(value as String)
            // Missing code or serverTime keys read as 0 and a missing msg reads as null, so gaps
            // in these fields do not force the Gson fallback.
            cache.code = jsonObject.getIntValue("code")
            cache.msg = jsonObject.getString("msg")
            cache.serverTime = jsonObject.getLongValue("serverTime")
            // Any exception in this branch, including from this nested parse of data's text, moves
            // the string to Gson.
            cache.data = JSON.parseObject(jsonObject.getString("data"), JSONObject::class.java)
            return@runCatching cache
        }.getOrElse {
            val type: Type = TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
            return@getOrElse GsonUtil.getGson().fromJson<BaseHttpData<JSONObject>>(value as String, type)
        })
    }

}

/**
 * Parses the response with Gson; if that fails, builds it field by field with fastjson.
 */
class TheaterDetailGsonHttpDataCollector(
    private val unsafeFlow: FlowCollector<BaseHttpData<JSONObject>>,
    private val sourceFlow: Flow<*>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        unsafeFlow.emit(
            try {
                GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(
                    value,
                    TypeToken.getParameterized(
                        BaseHttpData::class.java,
                        JSONObject::class.java
                    ).type
                )
            } catch (ex: Throwable) {
                JSON.parseObject(value).let { json ->
                    BaseHttpData<JSONObject>().also { data ->
                        data.code = json.getIntValue("code")
                        data.msg = json.getString("msg")
                        data.serverTime = json.getLongValue("serverTime")
                        data.data = JSON.parseObject(json.getString("data"), JSONObject::class.java)
                    }
                }
            }
        )
    }
}
