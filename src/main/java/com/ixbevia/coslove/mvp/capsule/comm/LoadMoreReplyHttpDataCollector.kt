/*
 * Two collectors turn a raw response string into BaseHttpData<JSONObject> and emit it downstream.
 * Each tries one JSON library and falls back to the other: LoadMoreReplyHttpDataCollector tries
 * fastjson first, and LoadMoreReplyGsonHttpDataCollector tries Gson first. Both fill code, msg,
 * serverTime and data.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadMoreReplyHttpDataCollector(
    private val collector: FlowCollector<BaseHttpData<JSONObject>>,
    private val fastJsonFlow: Flow<*>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // fastjson first, Gson as fallback when fastjson fails
        val data = kotlin.runCatching {
            // Any fastjson exception, such as one caused by a malformed body, makes runCatching
            // yield null so the Gson parse below runs; a Gson failure there is not caught and
            // escapes emit.
            BaseHttpData<JSONObject>().apply {
                JSON.parseObject(value).run {
                    code = getIntValue("code")
                    msg = getString("msg")
                    serverTime = getLongValue("serverTime")
                    // The data field is read as text and parsed again, so it ends up as a
                    // JSONObject.
                    data = JSON.parseObject(getString("data"),JSONObject::class.java)
                }
            }
        }.getOrNull()?: GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(
            value,
            TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
        )
        collector.emit(data)
    }
}

class LoadMoreReplyGsonHttpDataCollector<T>(
    private val downstream: FlowCollector<BaseHttpData<JSONObject>>,
    private val gsonSource: Flow<*>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        downstream.emit(runCatching {
            val jsonStr = (value as String)
            val typeToken = TypeToken.getParameterized(
                BaseHttpData::class.java, JSONObject::class.java
            )
            GsonUtil.getGson().fromJson<BaseHttpData<JSONObject>>(jsonStr, typeToken.type)
        }.getOrElse {
            val jsonStr = (value as String)
            //gson 解析失败时改用 fastjson 解析
            val listData = BaseHttpData<JSONObject>().apply {
                val json = JSON.parseObject(jsonStr)
                code = json.getIntValue("code")
                msg = json.getString("msg")
                serverTime = json.getLongValue("serverTime")
                data = JSON.parseObject(json.getString("data"), JSONObject::class.java)
            }
            listData
        })
    }

}
