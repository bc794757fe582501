/*
 * Error handler for a Unit flow that only prints the stack trace.
 */
package com.ixbevia.coslove.mvp.storychat.chat

import kotlinx.coroutines.flow.FlowCollector

internal class StoryChatSettingInfoErrorHandler {

    operator fun FlowCollector<Unit>.invoke(e: Throwable) {
        e.printStackTrace()
    }
}
