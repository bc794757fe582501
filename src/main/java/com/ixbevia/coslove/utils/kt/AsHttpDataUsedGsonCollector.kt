/*
 * Converts each upstream JSON string into a BaseHttpData. fastjson copies code, msg, serverTime
 * and data first, and a full Gson parse takes over when fastjson throws. One object goes
 * downstream for each string that either parser accepts.
 */
package com.ixbevia.coslove.utils.kt

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AsHttpDataUsedGsonCollector(
        private val downstream: FlowCollector<BaseHttpData<Any?>>,
        private val asHttpDataFastJsonFlow: Flow<Any?>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Parse with fastjson first, fall back to Gson.
        val httpData = try {
            val baseHttpData = BaseHttpData<Any?>()
            // Absent code or serverTime read as 0. Any throwable raised while parsing or copying
            // sends control to the Gson branch below.
            JSON.parseObject(value).run {
                baseHttpData.code = getIntValue("code")
                baseHttpData.msg = getString("msg")
                baseHttpData.serverTime = getLongValue("serverTime")
                // data is taken back out as text and parsed a second time into a generic value.
                baseHttpData.data = JSON.parseObject(getString("data"), Any::class.java)
            }
            baseHttpData
        } catch (e: Throwable) {
            val type: Type = TypeToken.getParameterized(BaseHttpData::class.java, Any::class.java).type
            // Errors from this Gson parse are not caught, so they propagate out of emit and end
            // the collection.
            GsonUtil.getGson().fromJson<BaseHttpData<Any?>>(value, type)
        }
        downstream.emit(httpData)
    }
}
