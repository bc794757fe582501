/*
 * Parses one raw response string into a BaseHttpData<CapsuleComment> with fastjson, falls back to
 * Gson if anything in that parse throws, and emits the result downstream.
 */
package com.ixbevia.coslove.mvp.dynamic

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class QueryCommentDetailFastJsonCollector(
    private val thisUnsafeFlow: FlowCollector<BaseHttpData<CapsuleComment>>,
    private val thisAsHttpDataFastJsonInlined: Flow<String>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Any fastjson exception is caught here instead of ending the flow, so the Gson branch
        // gets its chance.
        val result = runCatching {
            val data = BaseHttpData<CapsuleComment>()
            val jsonObject = JSON.parseObject(value)
            // getIntValue and getLongValue yield 0 when the key is absent, so a body without code
            // reads as code 0 and later passes the code check.
            data.code = jsonObject.getIntValue("code")
            data.msg = jsonObject.getString("msg")
            data.serverTime = jsonObject.getLongValue("serverTime")

            val dataStr = jsonObject.getString("data")
            // The data object is turned back into a string, then bound to CapsuleComment in a
            // second parse.
            data.data = JSON.parseObject(dataStr, CapsuleComment::class.java)

            data
        }
        thisUnsafeFlow.emit(
            if (result.isFailure) {
//                解析失败时再用GSON解析一遍
                val type = TypeToken.getParameterized(
                    BaseHttpData::class.java,
                    CapsuleComment::class.java
                ).type
                // Errors from this Gson fallback are not caught and reach the collector.
                GsonUtil.gson.fromJson<BaseHttpData<CapsuleComment>>(value, type)
            } else {
                result.getOrThrow()
            }
        )
    }
}
