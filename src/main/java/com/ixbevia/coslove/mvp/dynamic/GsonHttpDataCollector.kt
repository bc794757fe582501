/*
 * Does the same parsing as FastJsonHttpDataCollector in the reverse order: Gson deserializes the
 * whole string into BaseHttpData<JSONObject>, and fastjson's field-by-field reading is the
 * fallback.
 */
package com.ixbevia.coslove.mvp.dynamic

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GsonHttpDataCollector(
        private val unsafeFlow: FlowCollector<BaseHttpData<JSONObject>>,
        private val asHttpDataGson: Flow<*>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        val result = try {
            // TypeToken.getParameterized builds the generic BaseHttpData<JSONObject> type, which
            // erasure would lose with a plain class reference.
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(
                    value,
                    TypeToken.getParameterized(
                            BaseHttpData::class.java,
                            JSONObject::class.java
                    ).type
            )
        } catch (e: Throwable) {
            // Runs only when Gson throws; if fastjson also fails, that exception propagates out of
            // emit.
            BaseHttpData<JSONObject>().apply {
                // As in the fastjson collector, the getters read the parsed object while the
                // assignments set the outer BaseHttpData; a missing code or serverTime becomes 0.
                JSON.parseObject(value).apply {
                    code = getIntValue("code")
                    msg = getString("msg")
                    serverTime = getLongValue("serverTime")
                    data = JSON.parseObject(getString("data"), JSONObject::class.java)
                }
            }
        }
        // Emitting outside the try keeps downstream errors from being treated as parse failures.
        unsafeFlow.emit(result)
    }
}
