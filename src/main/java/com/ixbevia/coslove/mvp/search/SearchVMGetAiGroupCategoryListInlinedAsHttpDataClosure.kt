/*
 * Adapts a flow of raw response strings into BaseHttpData records with a JSONObject payload,
 * emitting one record per string. Each string is parsed with fastjson first, and if anything in
 * that path throws, the same string is parsed again with Gson.
 */
package com.ixbevia.coslove.mvp.search

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchVMGetAiGroupCategoryListInlinedAsHttpDataClosure(
    private val unsafeTransform: Flow<String>,
    private val asHttpDataFastJson: Flow<*>
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        unsafeTransform.collect(object : FlowCollector<String> {
            override suspend fun emit(value: String) {
                // Parse with fastjson first, fall back to Gson if that fails
                var result = runCatching {
                    val httpData= BaseHttpData<JSONObject>()
                    val jsonObject = JSON.parseObject(value)
                    httpData.code = jsonObject.getIntValue("code")
                    httpData.msg = jsonObject.getString("msg")
                    httpData.serverTime = jsonObject.getLongValue("serverTime")
                    // The payload is parsed again from the text of the "data" field, so it becomes
                    // a fresh JSONObject rather than a node of the tree parsed above.
                    httpData.data = JSON.parseObject(jsonObject.getString("data"),JSONObject::class.java)
                    httpData
                }.getOrElse {
                    val type = TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
                    // Errors thrown by this fallback are not caught and end the collection.
                    GsonUtil.getGson().fromJson<BaseHttpData<JSONObject>>(value, type)
                }
                collector.emit(result)
            }
        }
        )
    }
}
