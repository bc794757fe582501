/*
 * Parses each JSON string from upstream into a BaseHttpData<JSONObject> and emits it downstream,
 * trying Gson with a runtime generic type first and FastJson field by field when Gson throws.
 */
package com.ixbevia.coslove.mvp.teenager

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CloseTeenagerAsHttpDataGsonCollector(
    private val collector: FlowCollector<BaseHttpData<JSONObject>>,
    private val asHttpDataGson: Flow<String>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Gson first, FastJson as fallback
        kotlin.runCatching {
            // TypeToken.getParameterized builds BaseHttpData<JSONObject> at runtime, since the
            // generic argument is erased from the class literal.
            val type =
                TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(
                value,
                type
            )
        }.getOrElse {
            // Any exception thrown by this FastJson fallback is not caught, so it leaves emit and
            // ends the upstream collection.
            BaseHttpData<JSONObject>().let {
                val jsonObj: com.alibaba.fastjson.JSONObject = JSON.parseObject(value)
                // getIntValue and getLongValue give 0 when the key is absent.
                it.code = jsonObj.getIntValue("code")
                it.msg = jsonObj.getString("msg")
                it.serverTime = jsonObj.getLongValue("serverTime")
                it.data = JSON.parseObject(jsonObj.getString("data"), JSONObject::class.java)
                it
            }
        }.let {
            // One value is emitted for each upstream string.
            collector.emit(it)
        }
    }
}
