/*
 * Parses each raw response string into BaseHttpData<String> with Gson. If Gson throws, FastJson
 * reads code, msg, serverTime and data field by field instead, so the fallback order is the
 * reverse of the FastJson-first converter.
 */
package com.ixbevia.coslove.mvp.videocall

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * 以 Gson 将原始数据字符串处理为 [BaseHttpData] 对象
 */
class VideoCallingViewModelTrackVideoCallInlinedAsHttpDataClosure2(private val upStream : Flow<String>,
                                private val asHttpDataGson : Flow<*>) :
    Flow<BaseHttpData<String>> by upStream.map<String, BaseHttpData<String>>({
        kotlin.runCatching {
            // TypeToken.getParameterized builds the runtime type BaseHttpData<String>, which Gson
            // needs because the generic argument is erased.
            GsonUtil.gson.fromJson<BaseHttpData<String>>(it, TypeToken.getParameterized(BaseHttpData::class.java, String::class.java).type)
        }.getOrElse { e ->
            //Gson 解析失败时改用 FastJson
            BaseHttpData<String>().apply {
                // If FastJson also throws here, the exception leaves map and fails the flow.
                val json = JSON.parseObject(it)
                code = json.getIntValue("code")
                msg = json.getString("msg")
                serverTime = json.getLongValue("serverTime")
                //这里直接设置泛型为 String
                data = JSON.parseObject(json.getString("data"), String::class.java)
            }
        }
    })
