/*
 * Has the shape of a flow catch handler: shows the error's message as a toast and emits nothing.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.hjq.toast.ToastUtils

import kotlinx.coroutines.flow.FlowCollector

internal class CommentResponseDeleteReplyClosure2 : suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>, e: Throwable) {
        ToastUtils.show(e.message)
    }
}
