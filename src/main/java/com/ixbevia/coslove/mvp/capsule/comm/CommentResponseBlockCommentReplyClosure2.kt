/*
 * Shows the throwable's message, which may be null, as a toast and emits nothing to the given
 * collector.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.hjq.toast.ToastUtils

import kotlinx.coroutines.flow.FlowCollector

internal class CommentResponseBlockCommentReplyClosure2 : suspend (FlowCollector<in Unit>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<in Unit>, e: Throwable) {
        ToastUtils.show(e.message as CharSequence?)
    }
}
