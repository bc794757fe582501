/*
 * Catch handler for a flow that shows the thrown error's message as a toast and emits nothing
 * downstream.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

internal class CommentResponseBlockCommentClosure2 : suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>, e: Throwable) {
        ToastUtils.show(e.message)
    }
}
