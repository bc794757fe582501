/*
 * Adapts a flow of raw response strings into BaseHttpData records with a JSONObject payload,
 * emitting one record per string. It tries Gson first, and only when Gson throws is the record
 * rebuilt field by field with fastjson.
 */
package com.ixbevia.coslove.mvp.search

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchVMGetAiGroupCategoryListInlinedAsHttpDataClosure2(private val unsafeTransform: Flow<String>, private val asHttpDataGson: Flow<*>) :
    Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        unsafeTransform.collect(object : FlowCollector<String> {
            override suspend fun emit(value: String) {
                // Parse with Gson first, fall back to fastjson if that fails
                var result = runCatching {
                    val type = TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
                    // A Gson exception, such as one from malformed JSON, sends the same string to
                    // the fastjson path below.
                    GsonUtil.getGson().fromJson<BaseHttpData<JSONObject>>(value, type)
                }.getOrElse {
                    val httpData= BaseHttpData<JSONObject>()
                    val jsonObject = JSON.parseObject(value)
                    httpData.code = jsonObject.getIntValue("code")
                    httpData.msg = jsonObject.getString("msg")
                    httpData.serverTime = jsonObject.getLongValue("serverTime")
                    // Missing code and serverTime fields read as 0 through getIntValue and
                    // getLongValue above, and a failure in this path propagates out of collect.
                    httpData.data = JSON.parseObject(jsonObject.getString("data"),JSONObject::class.java)
                    httpData
                }
                collector.emit(result)
            }
        }
        )
    }
}
