/*
 * Parses each raw response string into BaseHttpData<JSONObject> and emits it. FastJson fills code,
 * msg, serverTime and data field by field, and Gson parses the whole string if any of that throws.
 * Each input string gives exactly one emission unless both parsers fail.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FastJsonHttpDataCollector(
    private val collector: FlowCollector<BaseHttpData<JSONObject>>,
    private val flow: Flow<String>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        collector.emit(
            // Parse with FastJson first, fall back to Gson if that fails
            try {
                val result = BaseHttpData<JSONObject>()
                JSON.parseObject(value).run {
                    // A missing code reads as 0, which CheckCodeCollector then treats as success.
                    result.code = getIntValue("code")
                    result.msg = getString("msg")
                    result.serverTime = getLongValue("serverTime")
                    // The data field is read as text and then parsed a second time into a
                    // JSONObject.
                    result.data = JSON.parseObject(getString("data"), JSONObject::class.java)
                }
                result
            } catch (e: Throwable) {
                GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(
                    value,
                    TypeToken.getParameterized(
                        BaseHttpData::class.java,
                        JSONObject::class.java
                    ).type
                )
            }
        )
    }
}
