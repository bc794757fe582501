/*
 * Works like the fastjson-first collector with the order reversed: each JSON string is parsed by
 * Gson into a BaseHttpData<CapsuleComment>. On any failure it falls back to a field-by-field
 * fastjson read, and the result is emitted downstream.
 */
package com.ixbevia.coslove.mvp.aitheater.detail

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GsonHttpDataCollector(
    private val collector: FlowCollector<BaseHttpData<CapsuleComment>>,
    private val asHttpDataGson: Flow<*>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val result = runCatching {
            // The parameterized type keeps the CapsuleComment argument, which a plain class token
            // would lose to erasure.
            val type = TypeToken.getParameterized(BaseHttpData::class.java, CapsuleComment::class.java).type
            GsonUtil.gson.fromJson<BaseHttpData<CapsuleComment>>(value, type)
        }
        // Falls back to fastjson when Gson parsing fails
        val finalResult = if (result.isFailure) {
            val data = BaseHttpData<CapsuleComment>()
            // A fastjson throw here is not caught, so it ends the collection.
            val obj = JSON.parseObject(value)
            data.code = obj.getIntValue("code")
            data.msg = obj.getString("msg")
            data.serverTime = obj.getLongValue("serverTime")
            data.data = JSON.parseObject(obj.getString("data"), CapsuleComment::class.java)
            data
        } else result.getOrThrow()
        collector.emit(finalResult)
    }
}
