/*
 * Turns a cold flow of raw JSON strings into BaseHttpData<String> envelopes, one per upstream
 * string and in the same order. Each collect call subscribes to upstream anew, and parsing runs
 * inside emit in the collector's coroutine.
 */
package com.ixbevia.coslove.dialog

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Parses each JSON string with Gson first and falls back to fastjson when that fails.
 */
class InviteCommentsDialogInviteCommentInlinedAsHttpDataClosure2(private val upstream: Flow<String>,
                        private val asHttpDataGson: Flow<String>) :
    Flow<BaseHttpData<String>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<String>>) {
        upstream.collect(object : FlowCollector<String> {
            override suspend fun emit(value: String) {
                value.runCatching {
                    // The parameterized type makes Gson bind the data field as String rather than
                    // leaving the generic type erased.
                    GsonUtil.gson.fromJson<BaseHttpData<String>>(
                        this,
                        TypeToken.getParameterized(BaseHttpData::class.java, String::class.java).type
                    )
                }.getOrElse {
                    BaseHttpData<String>().apply {
                        // The fallback reads the original string through value, since the lambda's
                        // own argument is the Gson exception; a throw here escapes and ends
                        // collection.
                        val obj: JSONObject = JSON.parseObject(value)
                        code = obj.getIntValue("code")
                        msg = obj.getString("msg")
                        serverTime = obj.getLongValue("serverTime")
                        // Missing code or serverTime keys read as 0, and data is taken as text, so
                        // a nested object arrives as its JSON string.
                        data = JSON.parseObject(obj.getString("data"), String::class.java)
                    }
                }.also {
                    // Emitted after whichever parser succeeded.
                    collector.emit(it)
                }
            }
        })
    }
}
