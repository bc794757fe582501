/*
 * Marks the start of creating a comment by setting createCommentLd to OnStart, but only for
 * comments without an image URL.
 */
package com.ixbevia.coslove.mvp.dynamic

import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.coslove.mvp.capsule.comm.CreateCommentResult
import kotlinx.coroutines.flow.FlowCollector

internal class CreateCommentStartSecond(
    private val imgUrl: String?,
    private val viewModel: DynamicCommentViewModel
) {

    // Reports the start only when the comment carries no image.
    suspend operator fun invoke(collector: FlowCollector<in CapsuleComment>) {
        // isNullOrEmpty makes null and an empty string behave the same; any other string, even
        // whitespace, leaves createCommentLd untouched.
        if (imgUrl.isNullOrEmpty()) {
            viewModel.createCommentLd.value = CreateCommentResult.OnStart
        }
    }
}
