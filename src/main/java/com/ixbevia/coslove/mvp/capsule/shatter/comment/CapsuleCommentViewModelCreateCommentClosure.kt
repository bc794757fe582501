/*
 * Serves as a suspend callback that receives a comment collector but never emits to it; its only
 * effect is a start signal on the model.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.comment

import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.coslove.mvp.capsule.comm.CreateCommentResult

import kotlinx.coroutines.flow.FlowCollector

internal class CapsuleCommentViewModelCreateCommentClosure(
    private val imgUrl: String?,
    private val model: CapsuleCommentViewModel
) : suspend (FlowCollector<in CapsuleComment>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<in CapsuleComment>) {
        // Null and empty URLs are treated alike here, while a non-empty URL leaves the
        // create-comment result untouched.
        if (imgUrl.isNullOrEmpty())
            model.createCommentLd.value = CreateCommentResult.OnStart
    }
}
