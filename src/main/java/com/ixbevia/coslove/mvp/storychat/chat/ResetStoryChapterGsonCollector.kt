/*
 * Works like the fastjson collector with the parser order swapped: each upstream string is read
 * with Gson into BaseHttpData of JSONObject, and only on failure is it re-read field by field with
 * fastjson before being forwarded downstream.
 */
package com.ixbevia.coslove.mvp.storychat.chat

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResetStoryChapterGsonCollector(
    val unsafeFlow: FlowCollector<BaseHttpData<JSONObject>>,
    private val asHttpDataGsonSource: Flow<String>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Parse with Gson first, fall back to fastjson if that fails
        val httpData = runCatching {
            // The parameterized type is needed because fromJson with the raw BaseHttpData class
            // would lose the JSONObject type argument for the data field.
            TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type.let { type ->
                GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(value, type)
            }
        }.getOrElse {
            BaseHttpData<JSONObject>().apply {
                val parseObject = JSON.parseObject(value)
                // Exceptions thrown in this fallback are not caught, so they end the collection
                // with that error.
                code = parseObject.getIntValue("code")
                msg = parseObject.getString("msg")
                serverTime = parseObject.getLongValue("serverTime")
                data = JSON.parseObject(parseObject.getString("data"), JSONObject::class.java)
            }
        }

        unsafeFlow.emit(httpData)
    }
}
