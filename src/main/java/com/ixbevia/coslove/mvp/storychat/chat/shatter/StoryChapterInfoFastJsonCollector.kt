/*
 * Parses each incoming response string into a BaseHttpData with JSONObject data and emits it
 * downstream, trying fastjson field by field and falling back to Gson on any throwable.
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
 * Parses each JSON string with fastjson, falling back to Gson when that fails.
 */
class StoryChapterInfoFastJsonCollector<T>(private val unsafeFlow: FlowCollector<BaseHttpData<JSONObject>>, private val asHttpDataFastJson: Flow<*>) : FlowCollector<T> {
    override suspend fun emit(value: T) = unsafeFlow.emit((value as String).let { source ->
        try {
            BaseHttpData<JSONObject>().run {
                val json = JSON.parseObject(source)
                // A missing code or serverTime reads as 0.
                code = json.getIntValue("code")
                msg = json.getString("msg")
                serverTime = json.getLongValue("serverTime")
                // data is turned back into text and parsed again, so a value that is not a JSON
                // object throws and sends the string to Gson.
                data = JSON.parseObject(json.getString("data"), JSONObject::class.java)
                return@run this
            }
        } catch (e: Throwable) {
            // getParameterized keeps the JSONObject type argument that erasure drops, and a Gson
            // failure here escapes emit.
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(source, TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type)
        }
    })
}
