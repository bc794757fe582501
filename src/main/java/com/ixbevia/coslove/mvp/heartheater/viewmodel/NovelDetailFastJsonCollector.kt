/*
 * Turns each raw JSON string from the upstream into a BaseHttpData<NovelDetail> and emits it
 * downstream, trying FastJSON first and Gson second.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.NovelDetail
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NovelDetailFastJsonCollector<T>(
    private val unsafeFlow: FlowCollector<BaseHttpData<NovelDetail>>,
    private val asHttpDataFastJson: Flow<*>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val json = value as String
        // FastJson first, Gson when FastJson fails
        val httpData = kotlin.runCatching {
            val baseHttpData = BaseHttpData<NovelDetail>()
            val jsonObject: JSONObject = JSON.parseObject(json)
            // getIntValue and getLongValue yield 0 for absent keys, so a body without "code" gets
            // code 0 and later passes NovelDetailCheckedCollector's check.
            baseHttpData.code = jsonObject.getIntValue("code")
            baseHttpData.msg = jsonObject.getString("msg")
            baseHttpData.serverTime = jsonObject.getLongValue("serverTime")
            baseHttpData.data = JSON.parseObject(jsonObject.getString("data"), NovelDetail::class.java)
            return@runCatching baseHttpData
        }.getOrElse {
            // The parameterized type makes Gson build data as a NovelDetail instead of a generic
            // map.
            val type: Type = TypeToken.getParameterized(
                BaseHttpData::class.java,
                NovelDetail::class.java
            ).type
            // If Gson throws as well, the exception escapes emit and fails the flow.
            GsonUtil.gson.fromJson(json, type)
        }
        unsafeFlow.emit(httpData)
    }
}
