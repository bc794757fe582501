/*
 * Wraps a receiver as a one-argument function that forwards each inspired reply result to it.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import com.ixbevia.coslove.mvp.chat.viewmodel.InspirationReplyViewModel

// Function reference to InspirationReplyShatter.handlerInspiration
internal class InspirationReplyShatterInitDataClosure(private val receiver: Any?) :
    (InspirationReplyViewModel.InspiredReplayResult) -> Unit {

    /**
     * The receiver must be an InspirationReplyShatter; any other object makes the cast throw.
     */
    override fun invoke(p0: InspirationReplyViewModel.InspiredReplayResult) {
        (receiver as InspirationReplyShatter).handlerInspiration(p0)
    }
}
