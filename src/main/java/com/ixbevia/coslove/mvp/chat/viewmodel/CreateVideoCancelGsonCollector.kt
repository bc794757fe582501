/*
 * Casts each value to a String and has Gson parse it as BaseHttpData<String>. If Gson throws, the
 * object is rebuilt field by field with FastJson before it is forwarded downstream.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow

// Parses with Gson first and falls back to FastJson
class CreateVideoCancelGsonCollector<T> constructor(
    private val unsafeFlow: kotlinx.coroutines.flow.FlowCollector<com.ixbevia.lib.common.bean.BaseHttpData<String>>,
    private val asHttpDataGsonSource: Flow<*>
) :
    kotlinx.coroutines.flow.FlowCollector<T> {
    override suspend fun emit(value: T) {
        unsafeFlow.emit(kotlin.runCatching {
            // `getParameterized` keeps String as the data type argument, so Gson sees the generic
            // parameter.
            val type =
                TypeToken.getParameterized(
                    com.ixbevia.lib.common.bean.BaseHttpData::class.java,
                    String::class.java
                ).type
            // Gson returns null for null or empty input instead of throwing, so that case forwards
            // null without trying FastJson.
            GsonUtil.gson.fromJson<com.ixbevia.lib.common.bean.BaseHttpData<String>>(value as String?, type)
        }.getOrElse {
            com.ixbevia.lib.common.bean.BaseHttpData<String>().apply {
                JSON.parseObject((value as String?)).also {
                    this.code = it.getIntValue("code")
                    this.msg = it.getString("msg")
                    this.serverTime = it.getLongValue("serverTime")
                    // Any FastJson failure here escapes getOrElse and fails the flow.
                    this.data = JSON.parseObject(it.getString("data"),String::class.java)
                }
            }
        })
    }
}
