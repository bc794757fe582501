/*
 * Error handler shaped like a flow catch block: it prints the stack trace and emits nothing, so
 * the failure is not rethrown.
 */
package com.ixbevia.coslove

import kotlinx.coroutines.flow.FlowCollector

internal class MainVMGetEmojiListClosure2 : suspend (FlowCollector<Unit>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Unit>, e: Throwable) {
        e.printStackTrace()
    }

}
