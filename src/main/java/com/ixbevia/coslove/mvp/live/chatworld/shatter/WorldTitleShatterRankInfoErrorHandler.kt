/*
 * Handles a rank-info flow failure by printing its stack trace; nothing is emitted to the
 * collector.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import kotlinx.coroutines.flow.FlowCollector

internal class WorldTitleShatterRankInfoErrorHandler {

    suspend operator fun invoke(collector: FlowCollector<in Unit>, throwable: Throwable) {
        throwable.printStackTrace()
    }
}
