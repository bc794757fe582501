/*
 * Turns each raw response string into BaseHttpData<String>. FastJson parses it field by field
 * first, and on any exception Gson parses the whole string again.
 */
package com.ixbevia.coslove.mvp.videocall

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * 以 FastJson 将原始数据字符串处理为 [BaseHttpData] 对象
 */
class VideoCallingViewModelTrackVideoCallInlinedAsHttpDataClosure(private val upStream : Flow<String>,
                                    private val asHttpDataFastJson : Flow<*>)
    : Flow<BaseHttpData<String>> by upStream.map<String, BaseHttpData<String>>({
    /**
     * Malformed JSON or a non-object value throws inside this block, which sends the same string
     * to the Gson fallback.
     */
    kotlin.runCatching {
        BaseHttpData<String>().apply {
            val json = JSON.parseObject(it)
            // getIntValue and getLongValue return 0 for a missing key, so an absent code or
            // serverTime reads as 0 instead of failing.
            code = json.getIntValue("code")
            msg = json.getString("msg")
            serverTime = json.getLongValue("serverTime")
            //这里直接设置泛型为 String
            data = JSON.parseObject(json.getString("data"), String::class.java)
        }
    }.getOrElse { e ->
        //FastJson 解析失败时改用 Gson
        GsonUtil.gson.fromJson(it, TypeToken.getParameterized(BaseHttpData::class.java, String::class.java).type)
    }
})
