/*
 * Turns each raw response string from an upstream flow into a BaseHttpData holding a JSONObject
 * and emits exactly one result downstream per string. Fastjson is tried first; any exception there
 * sends the same string to Gson, and if Gson also throws, the exception leaves emit and ends the
 * collection.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 先用 Fastjson 处理 JSON，失败时改用 Gson
 *
 * downstream 用来收集数据
 */
class LoadCapsuleAsHttpDataFastJsonCollector(
    private val downstream: FlowCollector<BaseHttpData<JSONObject>>,
    private val receiver: Flow<String>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val info = runCatching {
            val jsonObject = JSON.parseObject(value)
            BaseHttpData<JSONObject>().apply {
                // Fastjson's getIntValue and getLongValue give 0 for an absent key, so a missing
                // code or serverTime reads as 0.
                code = jsonObject.getIntValue("code")
                msg = jsonObject.getString("msg")
                serverTime = jsonObject.getLongValue("serverTime")
                data = JSON.parseObject(
                    jsonObject.getString("data"),
                    JSONObject::class.java
                )
            }
        }.getOrElse {
            // Fastjson 解析失败，改用 Gson
            val type = TypeToken.getParameterized(
                BaseHttpData::class.java,
                JSONObject::class.java
            ).type
            GsonUtil.gson.fromJson(value, type)
        }

        downstream.emit(info)
    }
}
