/*
 * Same conversion with the parsers in the opposite order: Gson reads each string into
 * BaseHttpData<JSONObject> first, and only when it throws is the string taken apart key by key
 * with FastJson. A FastJson failure there is not caught and ends collection; each upstream string
 * yields one emitted value.
 */
package com.ixbevia.coslove.mvp.storychat.chat

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StoryChatSettingViewModelSetAutoBgMusicInlinedAsHttpDataClosure2(
    private val upstream: Flow<String>,
    // Flow the conversion was started from; kept but not read here
    private val source: Flow<String>,
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        upstream.collect { json ->
            val baseData = runCatching {
                val type =
                    TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
                GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(json, type)
            }.getOrElse {
                // Gson failed, fall back to FastJson
                BaseHttpData<JSONObject>().apply {
                    val jsonObject = JSON.parseObject(json)
                    code = jsonObject.getIntValue("code")
                    msg = jsonObject.getString("msg")
                    serverTime = jsonObject.getLongValue("serverTime")

                    data = JSON.parseObject(jsonObject.getString("data"), JSONObject::class.java)
                }
            }
            collector.emit(baseData)
        }
    }
}
