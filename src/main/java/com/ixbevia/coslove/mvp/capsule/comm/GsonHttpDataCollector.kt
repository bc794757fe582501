/*
 * Parses each raw response string into BaseHttpData<JSONObject> and emits it. Gson parses the
 * whole string first, and FastJson fills code, msg, serverTime and data field by field if Gson
 * throws. Each input string gives one emission unless both parsers fail.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GsonHttpDataCollector(
    private val collector: FlowCollector<BaseHttpData<JSONObject>>,
    private val flow: Flow<String>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        collector.emit(
            // Parse with Gson first, fall back to FastJson if that fails
            try {
                // The parameterized type token lets Gson build the generic BaseHttpData with
                // JSONObject data instead of losing the type argument.
                GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(
                    value,
                    TypeToken.getParameterized(
                        BaseHttpData::class.java,
                        JSONObject::class.java
                    ).type
                )
            } catch (e: Throwable) {
                // A missing code reads as 0 here, and data is parsed again from its text form. An
                // exception from this path propagates out of emit.
                BaseHttpData<JSONObject>().run {
                    JSON.parseObject(value).run {
                        code = getIntValue("code")
                        msg = getString("msg")
                        serverTime = getLongValue("serverTime")
                        data = JSON.parseObject(getString("data"), JSONObject::class.java)
                    }
                    // run returns the filled object so it becomes the value emitted from the catch
                    // branch.
                    this
                }
            }
        )
    }
}
