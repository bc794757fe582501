/*
 * Start hook for comment creation: it posts CreateCommentResult.OnStart to the view model's
 * createCommentLd when no image URL was given, and otherwise changes nothing.
 */
package com.ixbevia.coslove.mvp.dynamic

import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.coslove.mvp.capsule.comm.CreateCommentResult
import kotlinx.coroutines.flow.FlowCollector

internal class CreateCommentStartFirst(
    private val imgUrl: String?,
    private val viewModel: DynamicCommentViewModel
) {

    // Reports the start only when the comment carries no image.
    suspend operator fun invoke(collector: FlowCollector<in CapsuleComment>) {
        // Both null and an empty string count as no image here; a URL made only of spaces still
        // counts as an image and skips OnStart.
        if (imgUrl.isNullOrEmpty()) {
            viewModel.createCommentLd.value = CreateCommentResult.OnStart
        }
    }
}
