/*
 * Turns each raw response string into a BaseHttpData holding a JSONObject and forwards it.
 * FastJson is tried first and fills code, msg, serverTime and data field by field. If any step
 * throws, the whole string is parsed again with the shared Gson instance into the same
 * parameterised type, and that result is forwarded instead.
 */
package com.ixbevia.coslove.mvp.search

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchVMAiGroupFastJsonCollector(
    private val downstream: FlowCollector<BaseHttpData<JSONObject>>,
    private val fastJsonFlow: Flow<String>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Parse with FastJson first, fall back to Gson on failure
        val result = runCatching {
            BaseHttpData<JSONObject>().also { data ->
                JSON.parseObject(value).let {
                    // getIntValue returns 0 for a missing key, so a body without code reads as
                    // code 0, the value the code check accepts.
                    data.code = it.getIntValue("code")
                    data.msg = it.getString("msg")
                    data.serverTime = it.getLongValue("serverTime")
                    // data is fetched as a string and parsed a second time, so an object value is
                    // read back from its serialised text.
                    data.data = JSON.parseObject(it.getString("data"), JSONObject::class.java)
                }
            }
        }.getOrElse {
            val resultType =
                TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
            // If Gson also throws, the exception leaves emit and nothing reaches downstream for
            // this string.
            GsonUtil.gson.fromJson(value, resultType) as BaseHttpData<JSONObject>
        }
        downstream.emit(result)
    }

}
