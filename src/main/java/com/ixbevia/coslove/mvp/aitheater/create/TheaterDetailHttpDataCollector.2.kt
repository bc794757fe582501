package com.ixbevia.coslove.mvp.aitheater.create

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Parses the response with Gson; if that fails, builds it field by field with fastjson.
 */
class TheaterDetailHttpDataCollector(
    private val unsafeFlow: FlowCollector<BaseHttpData<JSONObject>>,
    private val sourceFlow: Flow<*>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        val it = value
        unsafeFlow.emit(
            try {
                GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(
                    it,
                    TypeToken.getParameterized(
                        BaseHttpData::class.java,
                        JSONObject::class.java
                    ).type
                )
            } catch (ex: Throwable) {
                // When Gson throws on any error, the raw string is parsed again with fastjson, so
                // text that fastjson also rejects fails the flow with fastjson's exception.
                JSON.parseObject(it).let { json ->
                    BaseHttpData<JSONObject>().also { data ->
                        data.code = json.getIntValue("code")
                        // getIntValue and getLongValue give zero for a missing code or serverTime,
                        // while msg stays null.
                        data.msg = json.getString("msg")
                        data.serverTime = json.getLongValue("serverTime")
                        // The payload is read back as a string and reparsed into an object, so a
                        // missing or null data field leaves data null.
                        data.data = JSON.parseObject(json.getString("data"), JSONObject::class.java)
                    }
                }
            }
        )
    }
}
