/*
 * Turns each JSON string from upstream into a BaseHttpData with a generic data payload. It tries
 * Gson first and, if that throws, rebuilds the fields with fastjson. Each string that parses
 * passes one result downstream.
 */
package com.ixbevia.coslove.utils.kt

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AsHttpDataGsonCollector(
        private val downstream: FlowCollector<BaseHttpData<Any?>>,
        private val asHttpDataFlow: Flow<Any?>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Parse with Gson first, fall back to fastjson field by field.
        val httpData = try {
            // The parameterized type makes Gson fill data as a generic value tree instead of
            // losing the type argument to erasure.
            val type: Type = TypeToken.getParameterized(BaseHttpData::class.java, Any::class.java).type
            GsonUtil.getGson().fromJson<BaseHttpData<Any?>>(value, type)
        } catch (e: Throwable) {
            val baseHttpData = BaseHttpData<Any?>()
            // Missing code or serverTime read as 0 through the Value getters. If this fallback
            // also throws, the exception leaves emit and nothing is emitted.
            JSON.parseObject(value).run {
                baseHttpData.code = getIntValue("code")
                baseHttpData.msg = getString("msg")
                baseHttpData.serverTime = getLongValue("serverTime")
                // data is read back as JSON text and then parsed again into a generic value.
                baseHttpData.data = JSON.parseObject(getString("data"), Any::class.java)
            }
            baseHttpData
        }
        downstream.emit(httpData)
    }
}
