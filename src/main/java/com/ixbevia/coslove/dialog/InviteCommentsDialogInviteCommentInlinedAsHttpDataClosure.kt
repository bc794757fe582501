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
 * Parses each JSON string with fastjson first and falls back to Gson when that fails.
 */
class InviteCommentsDialogInviteCommentInlinedAsHttpDataClosure(private val upstream: Flow<String>,
                            private val asHttpDataFastJson: Flow<String>) :
    Flow<BaseHttpData<String>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<String>>) {
        upstream.collect(object : FlowCollector<String> {
            override suspend fun emit(value: String) {
                value.runCatching {
                    BaseHttpData<String>().apply {
                        // Any exception here, such as from malformed JSON, is caught by
                        // runCatching and sends the raw string to the Gson branch; a missing code
                        // or serverTime key reads as 0.
                        val obj: JSONObject = JSON.parseObject(this@runCatching)
                        code = obj.getIntValue("code")
                        msg = obj.getString("msg")
                        serverTime = obj.getLongValue("serverTime")
                        // The data value is read back as text, so a nested object or array arrives
                        // as its JSON string.
                        data = JSON.parseObject(obj.getString("data"), String::class.java)
                    }
                }.getOrElse {
                    // If Gson also throws, the exception escapes emit and ends collection of this
                    // flow.
                    GsonUtil.gson.fromJson<BaseHttpData<String>>(
                        value,
                        TypeToken.getParameterized(BaseHttpData::class.java, String::class.java).type
                    )
                }.also {
                    // Emitted only after parsing finishes, so downstream gets exactly one envelope
                    // per upstream string.
                    collector.emit(it)
                }
            }
        })
    }
}
