/*
 * Turns each raw JSON string into a BaseHttpData<VoiceCallInfo> and passes it downstream. It reads
 * the fields one by one with FastJson first, and falls back to a Gson parse of the whole string if
 * that throws.
 */
package com.ixbevia.coslove.mvp.voicecall

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.VoiceCallInfo
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateVoiceCallFastJsonCollector<T>(private val downstream: FlowCollector<BaseHttpData<VoiceCallInfo>>, private val source: Flow<String>) : FlowCollector<T> {
    // 原理：用 FastJson 解析失败时再用 Gson 解析
    override suspend fun emit(value: T) {
        val json = value as String
        // runCatching wraps the whole FastJson read, so an exception on any field, including the
        // nested data, throws away the partly built object.
        val mergeObj = runCatching {
            BaseHttpData<VoiceCallInfo>().apply {
                val jsonObject = JSON.parseObject(json)
                // getIntValue and getLongValue give 0 for a missing key, so an absent code reads
                // as success in the check-code step.
                code = jsonObject.getIntValue("code")
                msg = jsonObject.getString("msg")
                serverTime = jsonObject.getLongValue("serverTime")
                // data is nested JSON, so it is turned back into text with getString and parsed
                // again as VoiceCallInfo.
                data = JSON.parseObject(jsonObject.getString("data"), VoiceCallInfo::class.java)
            }
        }.getOrElse {
            // An exception from Gson here is not caught and ends the collection.
            GsonUtil.gson.fromJson<BaseHttpData<VoiceCallInfo>>(json, TypeToken.getParameterized(BaseHttpData::class.java, VoiceCallInfo::class.java).type)
        }
        downstream.emit(mergeObj)
    }
}
