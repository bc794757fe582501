/*
 * Matches the signature of a flow catch action for StoneInfo flows; it prints the stack trace and
 * emits nothing.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.ixbevia.coslove.bean.StoneInfo
import kotlinx.coroutines.flow.FlowCollector

internal class CommentResponseRequestStoneInfoClosure : suspend (FlowCollector<StoneInfo?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<StoneInfo?>, e: Throwable) {
        e.printStackTrace()
    }
}
