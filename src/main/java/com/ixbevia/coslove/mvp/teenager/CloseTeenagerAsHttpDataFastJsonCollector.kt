/*
 * Parses each JSON string from upstream into a BaseHttpData<JSONObject> and emits it downstream,
 * using FastJson field by field first and Gson only when that attempt throws.
 */
package com.ixbevia.coslove.mvp.teenager

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CloseTeenagerAsHttpDataFastJsonCollector(
    private val collector: FlowCollector<BaseHttpData<JSONObject>>,
    private val asHttpDataFastJson: Flow<String>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // FastJson first, Gson as fallback
        kotlin.runCatching {
            val result = BaseHttpData<JSONObject>()
            val jsonObj: com.alibaba.fastjson.JSONObject = JSON.parseObject(value)
            // getIntValue and getLongValue give 0 when the key is absent, so a missing "code" or
            // "serverTime" does not fail this branch.
            result.code = jsonObj.getIntValue("code")
            result.msg = jsonObj.getString("msg")
            result.serverTime = jsonObj.getLongValue("serverTime")
            // "data" is read back as text and parsed again into a JSONObject.
            result.data = JSON.parseObject(jsonObj.getString("data"), JSONObject::class.java)
            result
        }.getOrElse {
            // Any exception thrown here is not caught, so it leaves emit and ends the upstream
            // collection.
            val type =
                TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java)
                    .type
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(
                value,
                type
            )
        }.let {
            // One value is emitted for each upstream string.
            collector.emit(it)
        }
    }
}
