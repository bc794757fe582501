/*
 * Parses each raw response string into BaseHttpData<String> and emits it. Gson is tried first with
 * a generic type built at runtime. If Gson throws anything, fastjson is used instead, reading
 * code, msg, serverTime and data field by field.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * http请求数据返回处理 泛型解析
 *
 */
class UpdateNickNameHttpDataCollector(
    private val thisUnsafeFlow: FlowCollector<BaseHttpData<String>>,
    private val thisAsHttpDataGson: Flow<String>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val data = runCatching {
            // 优先使用 gson 解析
            val type = TypeToken.getParameterized(
                BaseHttpData::class.java, String::class.java
            ).type
            GsonUtil.gson.fromJson<BaseHttpData<String>>(value, type)
        }.getOrElse {
            // gson 解析失败时使用 fastjson 兼容解析
            val fallback = BaseHttpData<String>()
            // If fastjson also fails here, that exception leaves emit uncaught.
            val jsonObject = JSON.parseObject(value)
            // getIntValue gives 0 when the key is missing, so a missing code reads as 0 and passes
            // the later code check as success.
            fallback.code = jsonObject.getIntValue("code")
            fallback.msg = jsonObject.getString("msg")
            fallback.serverTime = jsonObject.getLongValue("serverTime")
            fallback.data = JSON.parseObject(
                jsonObject.getString("data"), String::class.java
            )
            fallback
        }
        // The emit sits outside runCatching, so exceptions thrown further down, such as a failed
        // code check, are not swallowed by the parser fallback.
        thisUnsafeFlow.emit(data)
    }
}
