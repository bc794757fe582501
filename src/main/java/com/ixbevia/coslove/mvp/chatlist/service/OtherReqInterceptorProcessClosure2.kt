/*
 * Error step for the flow: it prints the stack trace of the thrown error, then calls the
 * callback's onNext with the scope, so the chain continues after a failure.
 */
package com.ixbevia.coslove.mvp.chatlist.service

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class OtherReqInterceptorProcessClosure2(
    private val callback: MsgRequestCallback,
    private val scope: CoroutineScope
) : suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>, error: Throwable) {
        error.printStackTrace()
        callback.onNext(scope)
    }
}
