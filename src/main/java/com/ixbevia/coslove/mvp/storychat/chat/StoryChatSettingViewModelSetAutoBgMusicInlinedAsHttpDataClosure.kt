/*
 * Turns each raw response string from upstream into one BaseHttpData<JSONObject>, emitted in
 * upstream order. FastJson reads the fields key by key first; if anything in that block throws,
 * the whole string is parsed again with Gson, and a Gson failure is not caught and ends
 * collection.
 */
package com.ixbevia.coslove.mvp.storychat.chat

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StoryChatSettingViewModelSetAutoBgMusicInlinedAsHttpDataClosure(
    private val upstream: Flow<String>,
    // Flow the conversion was started from; kept but not read here
    private val source: Flow<String>,
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        upstream.collect { json ->
            val baseData = runCatching {
                BaseHttpData<JSONObject>().apply {
                    val jsonObject = JSON.parseObject(json)
                    // Absent code or serverTime keys read as 0 through FastJson's value getters
                    // instead of throwing.
                    code = jsonObject.getIntValue("code")
                    msg = jsonObject.getString("msg")
                    serverTime = jsonObject.getLongValue("serverTime")

                    // data is read back as JSON text and parsed a second time into its own
                    // JSONObject.
                    data = JSON.parseObject(jsonObject.getString("data"), JSONObject::class.java)
                }
            }.getOrElse {
                // FastJson failed, fall back to Gson
                val type =
                    TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
                GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(json, type)
            }
            collector.emit(baseData)
        }
    }
}
