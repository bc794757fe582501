/*
 * Builds a catch-style handler for a Unit flow that only prints the stack trace and emits nothing.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import kotlinx.coroutines.flow.FlowCollector

internal fun ConqueredErrorHandler(
): suspend FlowCollector<Unit>.(e: Throwable) -> Unit = {
    it.printStackTrace()
}
