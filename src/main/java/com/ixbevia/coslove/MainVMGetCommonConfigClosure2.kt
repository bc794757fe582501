/*
 * Handler shaped like a Flow catch action. It prints the throwable's stack trace and emits no
 * replacement value.
 */
package com.ixbevia.coslove

import kotlinx.coroutines.flow.FlowCollector

internal class MainVMGetCommonConfigClosure2 : suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>, e: Throwable) {
        e.printStackTrace()
    }
}
