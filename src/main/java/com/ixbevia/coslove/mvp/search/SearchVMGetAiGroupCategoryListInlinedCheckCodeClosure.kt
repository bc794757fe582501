package com.ixbevia.coslove.mvp.search

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchVMGetAiGroupCategoryListInlinedCheckCodeClosure(private val unsafeTransform: Flow<BaseHttpData<JSONObject>>) : Flow<JSONObject> {
    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        unsafeTransform.collect(object : FlowCollector<BaseHttpData<JSONObject>> {
            override suspend fun emit(value: BaseHttpData<JSONObject>) {
                val httpData = value
                // Throws only when both the code is non-zero and msg is not "成功". A "成功" message
                // lets a non-zero code pass.
                if (httpData.code != 0 && httpData.msg != "成功") {
                    throw IllegalArgumentException(if(httpData.msg == "成功") "" else httpData.msg)
                }
                // A null data field throws NullPointerException here instead of emitting.
                collector.emit(httpData.data!!)
            }
        }
        )
    }
}
