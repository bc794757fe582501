/*
 * Suspend callback that ignores its collector and, only when imgUrl is null or empty, sets the
 * model's create-comment result to OnStart.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.comment

import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.coslove.mvp.capsule.comm.CreateCommentResult

import kotlinx.coroutines.flow.FlowCollector

internal class CapsuleCommentViewModelCreateCommentClosure4(
    private val imgUrl: String?,
    private val model: CapsuleCommentViewModel
) : suspend (FlowCollector<in CapsuleComment>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<in CapsuleComment>) {
        // A non-empty URL leaves the result unchanged.
        if (imgUrl.isNullOrEmpty())
            model.createCommentLd.value = CreateCommentResult.OnStart
    }
}
