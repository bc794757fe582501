/*
 * Performs the same string-to-BaseHttpData conversion as the publish parser, but in reverse order.
 * Fastjson reads code, msg, serverTime and data by name first, and Gson with a runtime
 * parameterized type is used only when that throws.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PublishStoryActivityGetStoryDetailInlinedAsHttpDataClosure(private val upstream: Flow<String>, private val httpDataFastJson: Flow<String>) :
    Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        upstream.collect { json ->
            // Parse with fastjson first, fall back to Gson on failure
            val result = kotlin.runCatching {
                val httpData = BaseHttpData<com.alibaba.fastjson.JSONObject>()
                // Malformed text makes this throw and sends the string to Gson. Missing numeric
                // fields read as 0 instead and do not trigger the fallback.
                val jsonObject = JSON.parseObject(json)
                httpData.code = jsonObject.getIntValue("code")
                httpData.msg = jsonObject.getString("msg")
                httpData.serverTime = jsonObject.getLongValue("serverTime")
                // The data value is serialised to text and reparsed so that httpData.data holds a
                // fastjson JSONObject.
                httpData.data = JSON.parseObject(jsonObject.getString("data"), JSONObject::class.java)
                return@runCatching httpData
            }.getOrElse {
                // Gson needs the type argument that erasure removes in order to build data as a
                // JSONObject.
                val type = TypeToken.getParameterized(
                    BaseHttpData::class.java,
                    com.alibaba.fastjson.JSONObject::class.java
                ).type
                return@getOrElse GsonUtil.getGson().fromJson<BaseHttpData<com.alibaba.fastjson.JSONObject>>(json, type)
            }
            // If Gson also throws, the exception leaves collect and nothing is emitted for this
            // string.
            collector.emit(result)

        }
    }
}
