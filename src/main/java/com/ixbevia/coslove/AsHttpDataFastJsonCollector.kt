package com.ixbevia.coslove

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.ChatShareConfig
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Parses with fastjson first and falls back to Gson if that fails.
class AsHttpDataFastJsonCollector(
    private val downstream: FlowCollector<BaseHttpData<ChatShareConfig>>,
    private val source: Flow<*>
) : FlowCollector<String> {

    override suspend fun emit(json: String) {
        // Any exception on the fastjson path is caught, and the same string is parsed again with
        // Gson. A Gson failure is not caught and ends the flow.
        val result = runCatching {
            BaseHttpData<ChatShareConfig>().apply {
                val jsonObj = JSON.parseObject(json)
                code = jsonObj.getIntValue("code")
                msg = jsonObj.getString("msg")
                serverTime = jsonObj.getLongValue("serverTime")
                // The data field is read back as a JSON string, then parsed a second time into
                // ChatShareConfig.
                data = JSON.parseObject(jsonObj.getString("data"), ChatShareConfig::class.java)
            }
        }.getOrElse {
            // Gson needs the parameterized type so that data is built as ChatShareConfig, not as a
            // map.
            val type = TypeToken.getParameterized(BaseHttpData::class.java, ChatShareConfig::class.java).type
            GsonUtil.gson.fromJson(json, type)
        }
        downstream.emit(result)
    }
}
