/*
 * Holds two collectors that turn raw JSON strings into BaseHttpData<String> and forward them
 * downstream. RewriteGroupHttpDataCollector builds the envelope with fastjson first and uses Gson
 * only if that throws, and RewriteGroupGsonHttpDataCollector tries the same two parsers in the
 * reverse order. The fastjson path reads code, msg, serverTime and data by key. Neither class
 * catches an exception from its fallback parser, so such an exception leaves emit and ends the
 * collection.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RewriteGroupHttpDataCollector<T>(
    private val collector: FlowCollector<BaseHttpData<String>>,
    private val asHttpDataFastJsonFlow: Flow<*>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val string = value as String
        // fastjson first, Gson as the fallback
        val baseHttpData = kotlin.runCatching {
            val baseHttpData = BaseHttpData<String>()
            val data: JSONObject = JSON.parseObject(string)
            // A missing code or serverTime becomes 0 here, because getIntValue and getLongValue
            // return 0 for absent keys.
            baseHttpData.code = data.getIntValue("code")
            baseHttpData.msg = data.getString("msg")
            baseHttpData.setServerTime(data.getLongValue("serverTime"))
            baseHttpData.setData(JSON.parseObject(data.getString("data"), String::class.java))
            baseHttpData
        }.getOrElse {
            // The parameterized type makes Gson read data as String instead of inferring a type
            // from the raw class.
            val type: Type = TypeToken.getParameterized(
                BaseHttpData::class.java,
                String::class.java
            ).type
            GsonUtil.gson.fromJson<BaseHttpData<String>>(string, type)

        }
        collector.emit(baseHttpData)
    }
}

/**
 * Transform 操作符 — 解析 String JSON 为 BaseHttpData<String>
 * 先用 Gson 解析，失败时改用 FastJSON 逐字段手动构造
 */
class RewriteGroupGsonHttpDataCollector(
    private val collector: FlowCollector<BaseHttpData<String>>,
    private val gsonFlow: Flow<*>
) : FlowCollector<String> {
    /**
     * The parameter is typed String, so no cast is needed, and the steps match
     * ResendGroupHttpDataCollector with String in place of ReWriteInfo.
     */
    override suspend fun emit(value: String) {
        val rsp = runCatching {
            val type = TypeToken.getParameterized(BaseHttpData::class.java, String::class.java).type
            GsonUtil.gson.fromJson<BaseHttpData<String>>(value, type)
        }.getOrElse {
            val rsp = BaseHttpData<String>()
            val json = JSON.parseObject(value)
            rsp.code = json.getIntValue("code")
            rsp.msg = json.getString("msg")
            rsp.serverTime = json.getLongValue("serverTime")
            rsp.data = JSON.parseObject(json.getString("data"), String::class.java)
            rsp
        }
        return collector.emit(rsp)
    }
}
