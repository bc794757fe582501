/*
 * Turns each raw response string from upstream into a BaseHttpData whose data is a fastjson
 * JSONObject, emitting one result per string. Gson is tried first, and any throwable from it sends
 * the same string through fastjson, which copies the fields by name.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PublishStoryActivityDoPublishInlinedAsHttpDataClosure2(private val upstream: Flow<String>, private val gsonReceiver: Flow<String>) :
    Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        upstream.collect { json ->
            // Parse with Gson first, fall back to fastjson on failure
            val result = kotlin.runCatching {
                // Generic class literals are erased, so the BaseHttpData<JSONObject> type is built
                // at runtime to tell Gson what type the data field has.
                val type =
                    TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
                return@runCatching GsonUtil.getGson().fromJson<BaseHttpData<JSONObject>>(json, type)
            }.getOrElse {
                val httpData = BaseHttpData<JSONObject>()
                val jsonObject = JSON.parseObject(json)
                httpData.code = jsonObject.getIntValue("code")
                httpData.msg = jsonObject.getString("msg")
                httpData.serverTime = jsonObject.getLongValue("serverTime")
                // The data value is turned back into text and parsed again so that it comes out as
                // a fastjson JSONObject.
                httpData.data = JSON.parseObject(jsonObject.getString("data"), JSONObject::class.java)
                return@getOrElse httpData
            }
            // If the fallback also throws, the exception leaves collect before this line and ends
            // collection.
            collector.emit(result)

        }
    }
}
