/*
 * Does the same conversion as the fastjson-first collector but in the opposite order: each
 * upstream string is parsed with Gson into BaseHttpData of JSONObject, and only if that throws are
 * code, msg, serverTime and data copied out with fastjson. Either result is emitted downstream.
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
 * json解析为BaseHttpData，先用gson，失败时用fastjson
 */
class AsHttpDataGsonCollector(
    private val unsafeFlow: FlowCollector<BaseHttpData<JSONObject>>,
    private val asHttpDataGsonFlow: Flow<Any?>
) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        // An exception thrown by the fastjson fallback is not caught here and propagates to
        // whoever collects the flow.
        unsafeFlow.emit(value.runCatching {
            val typeToken =
                TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(value, typeToken)
        }.getOrElse {
            BaseHttpData<JSONObject>().apply {
                val json = JSON.parseObject(value)
                this.code = json.getIntValue("code")
                this.msg = json.getString("msg")
                this.serverTime = json.getLongValue("serverTime")
                this.data = JSON.parseObject(json.getString("data"), JSONObject::class.java)
            }
        })
    }
}
