/*
 * Error handler for a Unit flow that prints the stack trace, emits nothing and does not rethrow.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import kotlinx.coroutines.flow.FlowCollector

internal class IdentitySelectDialogDeleteIdentityClosure2 : suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>, e: Throwable) {
        e.printStackTrace()
    }
}
