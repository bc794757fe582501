/*
 * Turns a flow of raw response strings into BaseHttpData objects with a JSONObject payload. Gson
 * is tried first and FastJson only when Gson throws, which is the opposite order to the sibling
 * closure. One result is emitted per upstream string.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateStoryViewModelGenerateStoryChapterInlinedAsHttpDataClosure2(
    private val upstream: Flow<String>,
    private val gsonFlow: Flow<BaseHttpData<JSONObject>>,
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        upstream.collect(object : FlowCollector<String> {
            override suspend fun emit(value: String) {
                // Parse with Gson first, fall back to FastJson on failure
                val httpData = kotlin.runCatching {
                    // The parameterised type tells Gson that data must be read as a JSONObject,
                    // not as an untyped map.
                    val type = TypeToken.getParameterized(
                        BaseHttpData::class.java,
                        JSONObject::class.java
                    ).type
                    GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(value, type)
                }.getOrElse {
                    val baseHttpData = BaseHttpData<JSONObject>()
                    val parseObject = JSON.parseObject(value)
                    // A code key that is missing comes out as 0 here.
                    baseHttpData.code = parseObject.getIntValue("code")
                    baseHttpData.msg = parseObject.getString("msg")
                    baseHttpData.serverTime = parseObject.getLongValue("serverTime")
                    // The data field is re-parsed from its string form into a separate JSONObject.
                    baseHttpData.data = JSON.parseObject<JSONObject>(
                        parseObject.getString("data"),
                        JSONObject::class.java
                    )
                    baseHttpData
                }
                // Either parser's result reaches the collector the same way.
                collector.emit(httpData)
            }
        })
    }
}
