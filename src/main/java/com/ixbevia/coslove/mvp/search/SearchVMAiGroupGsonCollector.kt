/*
 * Turns each raw response string into a BaseHttpData holding a JSONObject and forwards it, in the
 * opposite order to the FastJson-first collector. The shared Gson instance is tried first against
 * the parameterised BaseHttpData<JSONObject> type. Only when Gson throws is the string re-read
 * with FastJson, which fills code, msg, serverTime and data by hand.
 */
package com.ixbevia.coslove.mvp.search

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchVMAiGroupGsonCollector(
    private val downstream: FlowCollector<BaseHttpData<JSONObject>>,
    private val gsonFlow: Flow<String>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Parse with Gson first, fall back to FastJson on failure
        val result = runCatching {
            val resultType =
                TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
            // The TypeToken carries the JSONObject argument so that Gson builds data as that type
            // rather than a raw map.
            GsonUtil.gson.fromJson(value, resultType) as BaseHttpData<JSONObject>
        }.getOrElse {
            BaseHttpData<JSONObject>().also { data ->
                JSON.parseObject(value).let {
                    // As in the FastJson-first collector, missing code or serverTime read as 0
                    // here.
                    data.code = it.getIntValue("code")
                    data.msg = it.getString("msg")
                    data.serverTime = it.getLongValue("serverTime")
                    data.data = JSON.parseObject(it.getString("data"), JSONObject::class.java)
                }
            }
        }
        // An exception from the fallback parse propagates, so downstream sees only successfully
        // parsed values.
        downstream.emit(result)
    }

}
