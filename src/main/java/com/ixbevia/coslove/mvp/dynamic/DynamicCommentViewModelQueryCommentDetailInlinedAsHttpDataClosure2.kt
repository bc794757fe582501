/*
 * Parses each raw response string from the upstream flow into a BaseHttpData<CapsuleComment> by
 * handing the upstream a QueryCommentDetailGsonCollector, which tries Gson first and falls back to
 * fastjson.
 */
package com.ixbevia.coslove.mvp.dynamic

import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DynamicCommentViewModelQueryCommentDetailInlinedAsHttpDataClosure2(
    private val thisUnsafeTransformInlined: Flow<String>,
    private val thisAsHttpDataGsonInlined: Flow<String>
) : Flow<BaseHttpData<CapsuleComment>> {
    /**
     * Nothing runs until this is collected, and each collect subscribes to the upstream again with
     * a new collector wrapped around the downstream one.
     */
    override suspend fun collect(collector: FlowCollector<BaseHttpData<CapsuleComment>>) {
        thisUnsafeTransformInlined.collect(
            QueryCommentDetailGsonCollector(
                collector,
                thisAsHttpDataGsonInlined
            )
        )
    }
}
