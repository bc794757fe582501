/*
 * Decodes raw response strings into BaseHttpData wrappers, trying Gson first and, when Gson
 * throws, reading each field with fastjson instead. GsonHttpDataCollector takes String input and
 * builds BaseHttpData<NovelDetail>. StringGsonHttpDataCollector takes Any? and builds
 * BaseHttpData<String>. Both emit one result per input, and an exception thrown in the fastjson
 * branch is not caught and escapes emit.
 */
package com.ixbevia.coslove.mvp.theater

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.NovelDetail
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GsonHttpDataCollector(
    private val downstream: FlowCollector<BaseHttpData<NovelDetail>>,
    cancelable: Flow<*>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // 先用gson解析，失败时改用fastjson
        val result = runCatching {
            // The parameterized type keeps the generic argument that erasure would drop, so Gson
            // builds data as NovelDetail rather than a generic map.
            val httpBaseDataType: Type = TypeToken.getParameterized(BaseHttpData::class.java, NovelDetail::class.java).type
            GsonUtil.getGson()
                .fromJson<BaseHttpData<NovelDetail>>(value, httpBaseDataType)
        }.getOrElse {
            val baseHttpData = BaseHttpData<NovelDetail>()
            val json = JSON.parseObject(value)
            baseHttpData.code = json.getIntValue("code")
            baseHttpData.msg = json.getString("msg")
            baseHttpData.serverTime = json.getLongValue("serverTime")
            baseHttpData.data = JSON.parseObject(json.getString("data"), NovelDetail::class.java)
            baseHttpData
        }
        downstream.emit(result)
    }
}

class StringGsonHttpDataCollector(
    private val collector: FlowCollector<BaseHttpData<String>>,
    val source: Flow<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Input that is not a String throws ClassCastException here, outside runCatching, so it is
        // never retried with fastjson.
        val json = value as String
        var data = runCatching {
            // Because data is requested as a String, an object or array in that field makes Gson
            // throw, which hands the text to the fastjson branch.
            val type = TypeToken.getParameterized(
                BaseHttpData::class.java,
                String::class.java
            ).type
            GsonUtil.getGson()
                .fromJson<BaseHttpData<String>>(
                    json,
                    type
                )
        }.getOrElse { ret->
            val retData = BaseHttpData<String>()
            val mapData = JSON.parseObject(json)
            retData.setCode(mapData.getIntValue("code"))
            retData.msg = mapData.getString("msg")
            retData.setServerTime(mapData.getLongValue("serverTime"))
            retData.setData(JSON.parseObject(mapData.getString("data"), String::class.java))
            retData
        }
        collector.emit(data)
    }
}
