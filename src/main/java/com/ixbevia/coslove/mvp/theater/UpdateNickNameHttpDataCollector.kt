/*
 * Parses a raw response string into BaseHttpData<String> with fastjson, falls back to Gson if any
 * step throws, and emits the result downstream.
 */
package com.ixbevia.coslove.mvp.theater

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 昵称请求响应解析
 */
class UpdateNickNameHttpDataCollector(
    private val collector: FlowCollector<BaseHttpData<String>>,
    private val fastJsonSource: Flow<String>,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // runCatching catches any exception on the fastjson path, such as malformed JSON, and
        // switches to Gson.
        val result = runCatching {
            val data = BaseHttpData<String>()
            val obj = JSON.parseObject(value)
            // getIntValue and getLongValue return 0 for a missing key, so an absent code or
            // serverTime reads as 0.
            data.code = obj.getIntValue("code")
            data.msg = obj.getString("msg")
            data.serverTime = obj.getLongValue("serverTime")
            // The data field is read as text and then parsed again as a String; if this step
            // fails, the whole response also goes to Gson.
            data.data = JSON.parseObject(obj.getString("data"), String::class.java)
            data
        }.getOrElse {
            // TypeToken builds the generic type BaseHttpData<String>, which a raw class cannot
            // express for Gson.
            val type = TypeToken.getParameterized(BaseHttpData::class.java, String::class.java).type
            GsonUtil.gson.fromJson<BaseHttpData<String>>(value, type)
        }
        collector.emit(result)
    }
}
