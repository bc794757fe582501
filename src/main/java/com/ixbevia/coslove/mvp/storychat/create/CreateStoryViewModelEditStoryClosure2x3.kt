/*
 * Error handler with the signature of a flow catch action: it toasts the error message and resumes
 * the suspended caller with null.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.hjq.toast.ToastUtils

import kotlin.Pair
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

import kotlinx.coroutines.flow.FlowCollector

// Shows the error and resumes the waiting caller with no result
internal class CreateStoryViewModelEditStoryClosure2x3(
    private val coroutine: Continuation<Pair<String, String>?>
) : suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>, e: Throwable) {
        // A throwable with no message shows the text null.
        ToastUtils.show(e.message.toString())
        coroutine.resume(null)
    }
}
