/*
 * Error handler for a String flow: it prints the stack trace of the throwable and emits nothing to
 * the collector, so the flow just ends.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class MomentsTheaterDetailViewModelUnlockChapterClosure2 :
    suspend (FlowCollector<in String>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<in String>,
        e: Throwable,
    ) {
        e.printStackTrace()
    }

}
