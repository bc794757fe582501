/*
 * Turns a flow of raw response strings into BaseHttpData objects holding a JSONObject payload.
 * Each string is read field by field with FastJson first, and Gson is used only if that attempt
 * throws. Exactly one parsed object is emitted downstream per upstream string, in arrival order.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateStoryViewModelGenerateStoryChapterInlinedAsHttpDataClosure(
    private val upstream: Flow<String>,
    private val fastJsonFlow: Flow<BaseHttpData<JSONObject>>,
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        upstream.collect(object : FlowCollector<String> {
            override suspend fun emit(value: String) {
                // Parse with FastJson first, fall back to Gson on failure
                var result = kotlin.runCatching {
                    val baseHttpData = BaseHttpData<JSONObject>()
                    // The whole body is parsed once, and the envelope fields are then read from it
                    // by name.
                    val parseObject = JSON.parseObject(value)
                    // FastJson's getIntValue and getLongValue give 0 when a key is missing, so an
                    // absent code reads as 0.
                    baseHttpData.code = parseObject.getIntValue("code")
                    baseHttpData.msg = parseObject.getString("msg")
                    baseHttpData.serverTime = parseObject.getLongValue("serverTime")
                    // The payload is taken back out as a string and parsed again, so data becomes
                    // its own JSONObject.
                    baseHttpData.data = JSON.parseObject<JSONObject>(
                        parseObject.getString("data"),
                        JSONObject::class.java
                    )
                    baseHttpData
                }.getOrElse {
                    // Building the parameterised type keeps the JSONObject type argument, which
                    // erasure would otherwise lose, so Gson fills data as a JSONObject.
                    val type = TypeToken.getParameterized(
                        BaseHttpData::class.java,
                        JSONObject::class.java
                    ).type
                    GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(value, type)
                }
                collector.emit(result)
            }
        })
    }
}
