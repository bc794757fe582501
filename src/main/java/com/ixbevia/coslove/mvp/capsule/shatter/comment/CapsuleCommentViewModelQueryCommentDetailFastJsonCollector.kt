/*
 * Turns each upstream JSON string into a BaseHttpData holding a CapsuleComment and emits it
 * downstream. FastJson reads the envelope fields and then the nested data object by hand. If any
 * step throws, the whole string is parsed again with Gson.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.comment

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CapsuleCommentViewModelQueryCommentDetailFastJsonCollector(
    private val thisUnsafeFlow: FlowCollector<BaseHttpData<CapsuleComment>>,
    private val thisAsHttpDataFastJson: Flow<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null or non-String value throws here, before the fallback can catch it.
        val json = value as String
        // Parse with FastJson first, fall back to Gson on any failure
        val httpData = runCatching {
            // The envelope is filled one field at a time on a new object. If a step fails partway,
            // that partly filled object is discarded and Gson parses the whole string afresh.
            BaseHttpData<CapsuleComment>().apply {
                val jsonObject = JSON.parseObject(json)
                code = jsonObject.getIntValue("code")
                msg = jsonObject.getString("msg")
                serverTime = jsonObject.getLongValue("serverTime")
                // The data member is read back as JSON text and parsed a second time, this time
                // into a CapsuleComment.
                this.data = JSON.parseObject(jsonObject.getString("data"), CapsuleComment::class.java)
            }
        }.getOrElse {
            // The parameterized type lets Gson build data as a CapsuleComment instead of a generic
            // map. If this parse also throws, the exception leaves emit.
            val type = TypeToken.getParameterized(
                BaseHttpData::class.java,
                CapsuleComment::class.java
            ).type
            GsonUtil.gson.fromJson<BaseHttpData<CapsuleComment>>(json, type)
        }
        thisUnsafeFlow.emit(httpData)
    }
}
