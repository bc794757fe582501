/*
 * Unwraps a flow of BaseHttpData into a flow of their data objects, and ErrorInfoCheckCollector
 * turns a failed response into an HttpError that ends collection.
 */
package com.ixbevia.coslove.mvp.dynamic

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 错误消息检测 转化
 */
class DynamicViewModelQueryDynamicDrawStatusInlinedCheckCodeWithErrorInfoClosure(private val unsafeTransform: Flow<BaseHttpData<JSONObject>>) :
        Flow<JSONObject> {

    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        unsafeTransform.collect(ErrorInfoCheckCollector(collector))
    }
}
