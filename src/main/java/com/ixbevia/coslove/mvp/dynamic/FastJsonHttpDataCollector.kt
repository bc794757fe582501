/*
 * Parses a raw response string into BaseHttpData<JSONObject>, reading each field by hand with
 * fastjson and falling back to Gson if that throws, then emits the result downstream.
 */
package com.ixbevia.coslove.mvp.dynamic

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FastJsonHttpDataCollector(
        private val unsafeFlow: FlowCollector<BaseHttpData<JSONObject>>,
        private val asHttpDataFastJson: Flow<*>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        val result = try {
            BaseHttpData<JSONObject>().apply {
                // In this apply the receiver is the parsed JSONObject, so the getters read from it
                // while the assignments set fields on the outer BaseHttpData.
                JSON.parseObject(value).apply {
                    // getIntValue and getLongValue return 0 for a missing key, so a response with
                    // no code counts as a success in ErrorInfoCheckCollector.
                    code = getIntValue("code")
                    msg = getString("msg")
                    serverTime = getLongValue("serverTime")
                    // data is read as text and parsed again, so a nested object becomes its own
                    // JSONObject.
                    data = JSON.parseObject(getString("data"), JSONObject::class.java)
                }
            }
        } catch (e: Throwable) {
            // Any failure above, such as text that is not a JSON object, leads here; if Gson also
            // fails, its exception propagates out of emit.
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(
                    value,
                    TypeToken.getParameterized(
                            BaseHttpData::class.java,
                            JSONObject::class.java
                    ).type
            )
        }
        // Emitting outside the try keeps errors thrown downstream, such as HttpError, from
        // triggering the Gson fallback.
        unsafeFlow.emit(result)
    }
}
