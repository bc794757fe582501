/*
 * Converts each JSON string into BaseHttpData<JSONObject> and forwards it to the wrapped
 * collector, trying fastjson first and, if anything in that attempt throws, parsing with Gson
 * instead.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LockRelationCollector(
    private val collector: FlowCollector<BaseHttpData<JSONObject>>,
    private val downstream: Flow<*>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // 优先用 fastjson 解析，失败时回退到 Gson
        val httpData = kotlin.runCatching {
            BaseHttpData<JSONObject>().apply {
                JSON.parseObject(value).apply {
                    // fastjson's getIntValue and getLongValue yield 0 when the key is missing.
                    code = this.getIntValue("code")
                    msg = this.getString("msg")
                    serverTime = this.getLongValue("serverTime")
                    data = JSON.parseObject(this.getString("data"), JSONObject::class.java)
                }
            }
        }.getOrElse {
            val type = com.google.gson.reflect.TypeToken.getParameterized(
                BaseHttpData::class.java, JSONObject::class.java
            ).type
            return@getOrElse GsonUtil.getGson().fromJson<BaseHttpData<JSONObject>>(value, type)
        }
        // Sits outside runCatching, so errors from the collector, or from a failing Gson parse,
        // reach the caller.
        collector.emit(httpData)
    }
}
