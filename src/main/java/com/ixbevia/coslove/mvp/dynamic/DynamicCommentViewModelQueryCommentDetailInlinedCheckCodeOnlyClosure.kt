/*
 * Unwraps each parsed response into its CapsuleComment payload by collecting the upstream through
 * QueryCommentDetailCheckCodeCollector, which rejects any response that fails the code check.
 */
package com.ixbevia.coslove.mvp.dynamic

import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 校验code
 */

class DynamicCommentViewModelQueryCommentDetailInlinedCheckCodeOnlyClosure(
    private val thisUnsafeTransformInlined: Flow<BaseHttpData<CapsuleComment>>
) : Flow<CapsuleComment> {
    /**
     * A rejected response throws out of this collect, which ends the whole flow.
     */
    override suspend fun collect(collector: FlowCollector<CapsuleComment>) {
        thisUnsafeTransformInlined.collect(
            QueryCommentDetailCheckCodeCollector(
                collector
            )
        )
    }
}
