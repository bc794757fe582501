/*
 * Builds a BaseHttpData<StoneInfo> from each upstream value, which must be a JSON string: fastjson
 * reads it field by field, and on any failure the whole string is reparsed with Gson instead.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.StoneInfo
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RequestStoneInfoHttpDataCollector<T>(
    private val downstream: FlowCollector<BaseHttpData<StoneInfo>>,
    private val fastJsonSource: Flow<*>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Only building the value is inside runCatching; downstream.emit runs after the value
        // exists, so its exceptions never trigger the Gson fallback.
        downstream.emit(runCatching {
            val jsonStr = (value as String)
            BaseHttpData<StoneInfo>().also {
                val json = JSON.parseObject(jsonStr)

                // A missing code or serverTime becomes 0 through getIntValue and getLongValue.
                it.code = json.getIntValue("code")
                it.msg = json.getString("msg")
                it.serverTime = json.getLongValue("serverTime")
                // data is read back as a string and parsed a second time into StoneInfo.
                it.data = JSON.parseObject(json.getString("data"), StoneInfo::class.java)
            }
        }.getOrElse {
            //fastjson 解析失败时改用 gson 解析
            val jsonStr = (value as String)
            // The parameterized type lets Gson fill data as StoneInfo rather than a generic map; a
            // Gson failure here propagates out of emit.
            val typeToken = TypeToken.getParameterized(
                BaseHttpData::class.java, StoneInfo::class.java
            )
            GsonUtil.getGson().fromJson<BaseHttpData<StoneInfo>>(jsonStr, typeToken.type)
        })
    }

}
