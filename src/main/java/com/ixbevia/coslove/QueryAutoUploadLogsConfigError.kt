/*
 * Flow error handler that prints the throwable's stack trace and emits nothing.
 */
package com.ixbevia.coslove

import kotlinx.coroutines.flow.FlowCollector

internal inline val queryAutoUploadLogsConfigError: suspend FlowCollector<Unit?>.(Throwable) -> Unit
    get() = {
        it.printStackTrace()
    }
