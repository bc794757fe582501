/*
 * Exposes an untyped upstream flow of JSON strings as a Flow of BaseHttpData holding a
 * CapsuleComment. Each string is decoded by the FastJson-first collector. This differs from
 * Closure2 only in which parser is tried first.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.comment

import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CapsuleCommentViewModelQueryCommentDetailInlinedAsHttpDataClosure(
    private val thisUnsafeTransform: Flow<Any?>,
    private val thisAsHttpDataFastJson: Flow<Any?>
) : Flow<BaseHttpData<CapsuleComment>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<CapsuleComment>>) {
        // Each collect call collects the upstream again, and the caller's collector receives every
        // parsed envelope in upstream order.
        thisUnsafeTransform.collect(
            CapsuleCommentViewModelQueryCommentDetailFastJsonCollector(
                collector,
                thisAsHttpDataFastJson
            )
        )
    }
}
