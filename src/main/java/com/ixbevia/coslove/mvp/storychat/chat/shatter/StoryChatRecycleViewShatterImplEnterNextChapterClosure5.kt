/*
 * This has the shape of an error handler for a Unit flow: it prints the throwable's stack trace
 * and emits nothing to the collector, so the error is swallowed.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import kotlinx.coroutines.flow.FlowCollector

internal class StoryChatRecycleViewShatterImplEnterNextChapterClosure5 :
    suspend (FlowCollector<Unit>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Unit>, e: Throwable) {
        e.printStackTrace()
    }
}
