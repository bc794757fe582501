/*
 * Turns each upstream JSON string into a BaseHttpData holding a JSONObject and emits it to the
 * wrapped collector. Fastjson is tried first, copying code, msg, serverTime and data one by one;
 * if any of that throws, the whole string is parsed again with Gson.
 */
package com.ixbevia.coslove.mvp.record.vm

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * json解析为BaseHttpData，先用fastjson，失败时用gson
 */
class AsHttpDataFastJsonCollector(
    private val unsafeFlow: FlowCollector<BaseHttpData<JSONObject>>,
    private val asHttpDataFastJsonFlow: Flow<Any?>
) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        unsafeFlow.emit(value.runCatching {
            BaseHttpData<JSONObject>().apply {
                val json = JSON.parseObject(value)
                this.code = json.getIntValue("code")
                this.msg = json.getString("msg")
                this.serverTime = json.getLongValue("serverTime")
                this.data = JSON.parseObject(json.getString("data"), JSONObject::class.java)
            }
        }.getOrElse {
            // The parameterized type keeps JSONObject as the generic argument, which a plain class
            // literal would lose to erasure.
            val typeToken =
                TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(value, typeToken)
        })
    }
}
