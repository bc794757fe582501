/*
 * Prints the stack trace of a failure and emits nothing, so the collector it is given goes unused.
 */
package com.ixbevia.coslove.manager.recovermsg

import kotlinx.coroutines.flow.FlowCollector

internal object MsgListAvatarOrNicknameErrorHandler {

    suspend operator fun invoke(collector: FlowCollector<Unit>, e: Throwable) {
        e.printStackTrace()
    }
}
