/*
 * Shows a failed flow's exception message as a toast and emits nothing further to the
 * position-and-comment collector.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.ixbevia.coslove.bean.CapsuleComment
import com.hjq.toast.ToastUtils

import kotlinx.coroutines.flow.FlowCollector

internal class CommentResponseLikeReplyClosure3 :
    suspend (FlowCollector<Pair<Int, CapsuleComment>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Pair<Int, CapsuleComment>>, e: Throwable) {
        ToastUtils.show(e.message)
    }
}
