/*
 * Wraps an upstream flow of BaseHttpData so collecting it yields only the data objects;
 * CheckCodeOnlyCollector does the check, and its exception ends this collection.
 */
package com.ixbevia.coslove.mvp.record.vm

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 检查是否成功并发射data
 */
class SoundViewModelStartRequestTaskInvokeSuspendInlinedCheckCodeOnlyClosure1x1(private val unsafeTransformFlow: Flow<BaseHttpData<JSONObject>>) :
    Flow<JSONObject> {
    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        unsafeTransformFlow
            .collect(CheckCodeOnlyCollector(collector))
    }
}
