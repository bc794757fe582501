/*
 * Shows the failed flow's error message as a toast and emits nothing to the collector, so
 * downstream receives no pair for the failed like.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.ixbevia.coslove.bean.CapsuleComment
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

internal class CommentResponseLikeCommentClosure3 :
    suspend (FlowCollector<Pair<Int, CapsuleComment>>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Pair<Int, CapsuleComment>>,
        throwable: Throwable
    ) {
        ToastUtils.show(throwable.message as CharSequence?)
    }
}
