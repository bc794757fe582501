/*
 * Mirror of the Fastjson-first collector with the order swapped: each string is parsed with Gson
 * into BaseHttpData of JSONObject, and only if Gson throws is it read field by field with
 * Fastjson. One result is emitted downstream per string; an exception from the Fastjson fallback
 * escapes emit.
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
 * 先用 Gson 处理 JSON，失败时改用 Fastjson
 *
 * downstream 用来收集数据
 */
class LoadCapsuleAsHttpDataGsonCollector(
    private val downstream: FlowCollector<BaseHttpData<JSONObject>>,
    private val receiver: Flow<String>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {

        val info = runCatching {
            val type = TypeToken.getParameterized(
                BaseHttpData::class.java,
                JSONObject::class.java
            ).type
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(value, type)
        }.getOrElse {
            // Gson 解析失败，改用 Fastjson
            val jsonObject = JSON.parseObject(value)
            BaseHttpData<JSONObject>().apply {
                // Missing code or serverTime keys become 0 here, because getIntValue and
                // getLongValue default to 0.
                code = jsonObject.getIntValue("code")
                msg = jsonObject.getString("msg")
                serverTime = jsonObject.getLongValue("serverTime")
                data = JSON.parseObject(
                    jsonObject.getString("data"),
                    JSONObject::class.java
                )
            }
        }

        downstream.emit(info)
    }
}
