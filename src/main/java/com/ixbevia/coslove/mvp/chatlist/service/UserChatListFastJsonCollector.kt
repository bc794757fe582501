/*
 * Converts each raw response string into a BaseHttpData wrapper and forwards it downstream.
 * fastjson reads code, msg, serverTime and the data object first, and any exception in that step
 * makes the whole string be read again with Gson instead.
 */
package com.ixbevia.coslove.mvp.chatlist.service

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Parses each response string with fastjson, falling back to Gson when that fails.
 */
internal class UserChatListFastJsonCollector<T>(private val unsafeFlow: FlowCollector<BaseHttpData<JSONObject>>, private val fastJsonFlow: Flow<String>) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // runCatching covers every field read, so a failure in any one of them, even only in data,
        // discards the whole fastjson result; an exception thrown by Gson is not caught and leaves
        // emit.
        runCatching<BaseHttpData<JSONObject>> {
            BaseHttpData<JSONObject>().apply {
                JSON.parseObject(value).apply {
                    code = getIntValue("code")
                    msg = getString("msg")
                    serverTime = getLongValue("serverTime")
                }.run {
                    // The data field is taken as text and parsed a second time into its own
                    // JSONObject.
                    data = JSON.parseObject(getString("data"), JSONObject::class.java)
                }
            }
        }.fold(
            onSuccess = { it },
            onFailure = {
                GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(
                    value,
                    TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
                )
            })
            .let {
                unsafeFlow.emit(it)
            }

    }
}
