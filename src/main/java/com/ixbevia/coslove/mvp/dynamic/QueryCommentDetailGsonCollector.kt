/*
 * Parses one raw response string into a BaseHttpData<CapsuleComment> with Gson, falls back to
 * fastjson if the Gson parse throws, and emits the result downstream.
 */
package com.ixbevia.coslove.mvp.dynamic

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class QueryCommentDetailGsonCollector(
    private val thisUnsafeFlow: FlowCollector<BaseHttpData<CapsuleComment>>,
    private val thisAsHttpDataGsonInlined: Flow<String>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val result = runCatching {
            // The parameterized type keeps the CapsuleComment type argument, which Gson needs in
            // order to build the data field as a CapsuleComment.
            val type = TypeToken.getParameterized(
                BaseHttpData::class.java,
                CapsuleComment::class.java
            ).type
            GsonUtil.gson.fromJson<BaseHttpData<CapsuleComment>>(value, type)
        }
        thisUnsafeFlow.emit(
            if (result.isFailure) {
//                解析失败时再用FASTJSON解析一遍
                val data = BaseHttpData<CapsuleComment>()
                // Errors in this fastjson fallback are not caught, so they end the flow.
                val jsonObject = JSON.parseObject(value)
                // getIntValue and getLongValue yield 0 for absent keys, so a body without code
                // reads as code 0 and later passes the code check.
                data.code = jsonObject.getIntValue("code")
                data.msg = jsonObject.getString("msg")
                data.serverTime = jsonObject.getLongValue("serverTime")

                val dataStr = jsonObject.getString("data")
                // The data object is turned back into a string, then bound to CapsuleComment in a
                // second parse.
                data.data = JSON.parseObject(dataStr, CapsuleComment::class.java)

                data
            } else {
                result.getOrThrow()
            }
        )

    }
}
