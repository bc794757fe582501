/*
 * Turns each upstream JSON string into a BaseHttpData holding a CapsuleComment and emits it
 * downstream. It mirrors the FastJson collector with the order reversed. Gson parses the whole
 * envelope first, and only when that throws does FastJson read code, msg, serverTime and data
 * field by field.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.comment

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CapsuleCommentViewModelQueryCommentDetailGsonCollector(
    private val thisUnsafeFlow: FlowCollector<BaseHttpData<CapsuleComment>>,
    private val thisAsHttpDataGson: Flow<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast sits outside runCatching, so a null or non-String value throws at once and
        // neither parser runs.
        val json = value as String
        // Parse with Gson first, fall back to FastJson on any failure
        val httpData = runCatching {
            // Without the parameterized type, erasure would leave Gson filling data with a generic
            // map rather than a CapsuleComment.
            val type = TypeToken.getParameterized(
                BaseHttpData::class.java,
                CapsuleComment::class.java
            ).type
            GsonUtil.gson.fromJson<BaseHttpData<CapsuleComment>>(json, type)
        }.getOrElse {
            BaseHttpData<CapsuleComment>().apply {
                // If FastJson also throws here, no result is emitted and the exception leaves
                // emit.
                val jsonObject = JSON.parseObject(json)
                code = jsonObject.getIntValue("code")
                msg = jsonObject.getString("msg")
                serverTime = jsonObject.getLongValue("serverTime")
                // Reads the data member out as JSON text and parses that text again as a
                // CapsuleComment.
                this.data = JSON.parseObject(jsonObject.getString("data"), CapsuleComment::class.java)
            }
        }
        thisUnsafeFlow.emit(httpData)
    }
}
