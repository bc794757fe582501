/*
 * Parses each incoming response string into a BaseHttpData with JSONObject data and emits it
 * downstream, trying Gson first and then fastjson on the same string after any throwable.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Parses each JSON string with Gson, falling back to fastjson when that fails.
 */
class StoryChapterInfoGsonCollector<T>(private val unsafeFlow: FlowCollector<BaseHttpData<JSONObject>>, private val asHttpDataGson: Flow<*>) : FlowCollector<T> {
    override suspend fun emit(value: T) = unsafeFlow.emit((value as String).let { source ->
        try {
            // The parameterized type keeps the JSONObject argument that erasure would drop from
            // BaseHttpData.
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(source, TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type)

        } catch (e: Throwable) {
            BaseHttpData<JSONObject>().run {
                // If fastjson also fails, its exception escapes emit and ends collection.
                val json = JSON.parseObject(source)
                code = json.getIntValue("code")
                msg = json.getString("msg")
                serverTime = json.getLongValue("serverTime")
                // data is turned back into text and reparsed, so it must be a JSON object.
                data = JSON.parseObject(json.getString("data"), JSONObject::class.java)
                return@run this
            }
        }
    })
}
