/*
 * Turns each raw JSON string passed to emit into a BaseHttpData<JSONObject> holding code, msg,
 * serverTime and a data object, then hands that result to the wrapped downstream collector.
 */
package com.ixbevia.coslove.mvp.storychat.chat

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StoryChatSettingInfoCollector(
    private val downstream: FlowCollector<BaseHttpData<JSONObject>>,
    private val source: Flow<String>
) : FlowCollector<String> {
    /**
     * If any step of the fastjson parse throws, the partly built result is dropped and Gson parses
     * the whole string again into the same generic type. Missing code or serverTime keys read as 0
     * on the fastjson path.
     */
    override suspend fun emit(value: String) {
        // Parse with fastjson first, fall back to Gson when that fails
        val data = kotlin.runCatching {
            val jsonObject = JSON.parseObject(value)
            BaseHttpData<JSONObject>().apply {
                code = jsonObject.getIntValue("code")
                msg = jsonObject.getString("msg")
                serverTime = jsonObject.getLongValue("serverTime")
                this.data = JSON.parseObject(jsonObject.getString("data"), JSONObject::class.java)
            }
        }.getOrNull()
            ?: GsonUtil.gson.fromJson(
                value,
                TypeToken.getParameterized(
                    BaseHttpData::class.java,
                    JSONObject::class.java
                ).type
            )
        downstream.emit(data)
    }
}
