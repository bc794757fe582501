/*
 * Turns each raw JSON string from upstream into a BaseHttpData holding a JSONObject payload and
 * passes it to the wrapped downstream collector, one result per incoming string.
 */
package com.ixbevia.coslove.mvp.storychat.chat

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResetStoryChapterFastJsonCollector(
    val unsafeFlow: FlowCollector<BaseHttpData<JSONObject>>,
    private val asHttpDataFastJsonSource: Flow<String>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Parse with fastjson first, fall back to Gson if that fails
        val httpData = runCatching {
            BaseHttpData<JSONObject>().apply {
                val parseObject = JSON.parseObject(value)
                // fastjson's getIntValue and getLongValue return 0 when the key is missing, so a
                // body with no "code" field reads as code 0.
                code = parseObject.getIntValue("code")
                msg = parseObject.getString("msg")
                serverTime = parseObject.getLongValue("serverTime")
                data = JSON.parseObject(parseObject.getString("data"), JSONObject::class.java)
            }
        }.getOrElse {
            // Reached only when any fastjson step above throws; if Gson also fails, its exception
            // is not caught here, so it leaves emit and ends the collection with that error.
            TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type.let { type ->
                GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(value, type)
            }
        }

        unsafeFlow.emit(httpData)
    }
}
