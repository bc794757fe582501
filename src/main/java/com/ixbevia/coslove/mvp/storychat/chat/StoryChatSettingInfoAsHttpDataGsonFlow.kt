/*
 * Parses each JSON string from the source into one BaseHttpData<JSONObject>, trying Gson first
 * and, if Gson throws, filling the fields with FastJson. FastJson failures are not caught here, so
 * they end the flow.
 */
package com.ixbevia.coslove.mvp.storychat.chat

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Flow 变换：将 Flow<String>（JSON 字符串）转换为 Flow<BaseHttpData<JSONObject>>。
 *
 * 先用 Gson 解析；Gson 解析失败时改用 FastJson 逐字段组装 BaseHttpData。
 */
class StoryChatSettingInfoAsHttpDataGsonFlow(
    private val source: Flow<String>,
    private val gsonSource: Flow<*>  // 保留参数签名，实际未使用
) : Flow<BaseHttpData<JSONObject>> by flow({
    source.collect {
        // runCatching also covers building the type, so any failure there takes the FastJson path.
        val result = runCatching {
            val type = TypeToken.getParameterized(
                BaseHttpData::class.java,
                JSONObject::class.java
            ).type
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(it, type)
        }

        if (result.isSuccess) {
            emit(result.getOrThrow())
        } else {
            val httpData = BaseHttpData<JSONObject>()
            val json = JSON.parseObject(it)
            // getIntValue and getLongValue give 0 for a missing key, so a missing code passes the
            // code check.
            httpData.code = json.getIntValue("code")
            httpData.msg = json.getString("msg")
            httpData.serverTime = json.getLongValue("serverTime")
            httpData.data = JSON.parseObject(json.getString("data"), JSONObject::class.java)
            emit(httpData)
        }
    }
})
