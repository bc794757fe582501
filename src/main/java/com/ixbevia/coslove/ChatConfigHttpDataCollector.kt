/*
 * Collects raw JSON strings, turns each one into a BaseHttpData<ChatConfig> and emits it to the
 * downstream collector. Parsing tries Gson first. On any throwable it rebuilds the object field by
 * field with FastJson.
 */
package com.ixbevia.coslove

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.ChatConfig
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChatConfigHttpDataCollector(
    private val downstream: FlowCollector<BaseHttpData<ChatConfig>>,
    private val source: Flow<*>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Gson 解析失败时改用 FastJson 手动组装
        val result = try {
            // The type is built at runtime because generic arguments are erased, so Gson could not
            // otherwise know that data is a ChatConfig.
            val type =
                TypeToken.getParameterized(BaseHttpData::class.java, ChatConfig::class.java).type
            GsonUtil.gson.fromJson<BaseHttpData<ChatConfig>>(value, type)
        } catch (e: Throwable) {
            // Nothing catches an exception from FastJson here, so it reaches the flow's collector.
            // Missing code or serverTime keys read as 0.
            val jsonObject = JSON.parseObject(value)
            BaseHttpData<ChatConfig>().apply {
                code = jsonObject.getIntValue("code")
                msg = jsonObject.getString("msg")
                serverTime = jsonObject.getLongValue("serverTime")
                data = JSON.parseObject(
                    jsonObject.getString("data"),
                    ChatConfig::class.java,
                )
            }
        }
        // The emit sits outside the try, so an exception thrown downstream is not mistaken for a
        // Gson failure and does not trigger a second parse.
        downstream.emit(result)
    }

}
