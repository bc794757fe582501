/*
 * Casts each incoming value to a String and tries to build a BaseHttpData<String> field by field
 * with FastJson. If anything in that block throws, Gson parses the whole string instead, and the
 * result is forwarded to the wrapped collector.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow

// Parses with FastJson first and falls back to Gson
class CreateVideoCancelFastJsonCollector<T> constructor(
    private val unsafeFlow: kotlinx.coroutines.flow.FlowCollector<com.ixbevia.lib.common.bean.BaseHttpData<String>>,
    private val asHttpDataFastJsonSource: Flow<*>
) :
    kotlinx.coroutines.flow.FlowCollector<T> {
    override suspend fun emit(value: T) {
        unsafeFlow.emit(kotlin.runCatching {
            com.ixbevia.lib.common.bean.BaseHttpData<String>().apply {
                JSON.parseObject((value as String?)).also {
                    // `getIntValue` and `getLongValue` give 0 for absent keys, so a missing code
                    // reads as 0.
                    this.code = it.getIntValue("code")
                    this.msg = it.getString("msg")
                    this.serverTime = it.getLongValue("serverTime")
                    this.data = JSON.parseObject(it.getString("data"),String::class.java)
                }
            }
        }.getOrElse {
            val type =
                TypeToken.getParameterized(
                    com.ixbevia.lib.common.bean.BaseHttpData::class.java,
                    String::class.java
                ).type
            // Errors from Gson are not caught here, so they propagate out of emit and fail the
            // flow.
            GsonUtil.gson.fromJson(value as String?, type)
        })
    }
}
