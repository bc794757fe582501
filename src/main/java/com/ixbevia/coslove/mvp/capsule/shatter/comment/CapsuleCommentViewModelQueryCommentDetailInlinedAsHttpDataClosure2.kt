/*
 * Exposes an untyped upstream flow of JSON strings as a Flow of BaseHttpData holding a
 * CapsuleComment. Each string is decoded by the Gson-first collector. This differs from the
 * unnumbered closure only in which parser is tried first.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.comment

import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CapsuleCommentViewModelQueryCommentDetailInlinedAsHttpDataClosure2(
    private val thisUnsafeTransform: Flow<Any?>,
    private val thisAsHttpDataGson: Flow<Any?>
) : Flow<BaseHttpData<CapsuleComment>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<CapsuleComment>>) {
        // Nothing is parsed until collect is called, and every call starts a new upstream
        // collection feeding the caller's collector.
        thisUnsafeTransform.collect(
            CapsuleCommentViewModelQueryCommentDetailGsonCollector(
                collector,
                thisAsHttpDataGson
            )
        )
    }
}
