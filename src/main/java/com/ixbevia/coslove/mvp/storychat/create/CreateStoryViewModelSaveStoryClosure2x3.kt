/*
 * Handles a flow error by toasting its message plus a retry prompt, then resuming the waiting
 * continuation with null, so the suspended caller gets no pair.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.hjq.toast.ToastUtils

import kotlin.Pair
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

import kotlinx.coroutines.flow.FlowCollector

internal class CreateStoryViewModelSaveStoryClosure2x3(
    private val coroutine: Continuation<Pair<String, String>?>
) : suspend (FlowCollector<in Unit>, Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<in Unit>, e: Throwable) {
        ToastUtils.show("${e.message} 请重试")
        coroutine.resume(null)
    }

}
