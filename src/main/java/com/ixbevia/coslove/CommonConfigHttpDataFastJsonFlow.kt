/*
 * Parses a flow of JSON strings into BaseHttpData<JSONObject> and leaves the data payload as an
 * untyped JSONObject. FastJson is tried first and builds the wrapper field by field. On any
 * failure the whole string is parsed again with Gson, and each result is then emitted downstream.
 */
package com.ixbevia.coslove

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 先用 FastJson 解析上游的 JSON 字符串，失败时改用 Gson。
 */
class CommonConfigHttpDataFastJsonFlow(
    private val upstream: Flow<String>,
    private val source: Flow<*>,
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        upstream.collect(object : FlowCollector<String> {
            override suspend fun emit(value: String) {
                // Parsing happens while the argument is evaluated, before emit runs, so
                // runCatching does not catch exceptions thrown downstream.
                collector.emit(runCatching {
                    JSON.parseObject(value).let {
                        val baseHttpData = BaseHttpData<JSONObject>()
                        // getIntValue and getLongValue give 0 for a missing key, so an absent code
                        // reads as 0.
                        baseHttpData.code = it.getIntValue("code")
                        baseHttpData.msg = it.getString("msg")
                        baseHttpData.serverTime = it.getLongValue("serverTime")
                        // The data field is read back as a string and then parsed again into a
                        // JSONObject.
                        baseHttpData.data =
                            JSON.parseObject(it.getString("data"), JSONObject::class.java)
                        baseHttpData
                    }
                }.getOrElse {
                    // Nothing catches a Gson failure in this fallback, so it propagates to the
                    // collector of this flow.
                    val type =
                        TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
                    GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(value, type)
                })
            }
        })
    }
}
