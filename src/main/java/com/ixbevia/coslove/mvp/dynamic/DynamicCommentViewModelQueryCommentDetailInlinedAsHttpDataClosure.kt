/*
 * Parses each raw response string from the upstream flow into a BaseHttpData<CapsuleComment> by
 * handing the upstream a QueryCommentDetailFastJsonCollector, which tries fastjson first and falls
 * back to Gson.
 */
package com.ixbevia.coslove.mvp.dynamic

import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DynamicCommentViewModelQueryCommentDetailInlinedAsHttpDataClosure(
    private val thisUnsafeTransformInlined: Flow<String>,
    private val thisAsHttpDataFastJsonInlined: Flow<String>
) : Flow<BaseHttpData<CapsuleComment>> {
    /**
     * Nothing runs until this is collected, and each collect subscribes to the upstream again with
     * a new collector wrapped around the downstream one.
     */
    override suspend fun collect(collector: FlowCollector<BaseHttpData<CapsuleComment>>) {
        thisUnsafeTransformInlined.collect(
            QueryCommentDetailFastJsonCollector(
                collector,
                thisAsHttpDataFastJsonInlined
            )
        )
    }
}
