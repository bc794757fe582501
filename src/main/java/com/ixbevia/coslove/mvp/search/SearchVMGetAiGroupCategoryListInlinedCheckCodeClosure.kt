/*
 * Unwraps each BaseHttpData into its payload and throws for responses that carry neither code 0
 * nor the success message.
 */
package com.ixbevia.coslove.mvp.search

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchVMGetAiGroupCategoryListInlinedCheckCodeClosure(private val unsafeTransform: Flow<BaseHttpData<JSONObject>>) : Flow<JSONObject> {
    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        unsafeTransform.collect(object : FlowCollector<BaseHttpData<JSONObject>> {
            override suspend fun emit(value: BaseHttpData<JSONObject>) {
                // Either signal lets a record through: code 0 with any msg passes, code 5 with msg
                // "成功" passes, and code 5 with msg "fail" throws.
                if (value.code != 0 && value.msg != "成功") {
                    throw IllegalArgumentException(if(value.msg == "成功") "" else value.msg)
                }
                collector.emit(value.data!!)
            }
        }
        )
    }
}
