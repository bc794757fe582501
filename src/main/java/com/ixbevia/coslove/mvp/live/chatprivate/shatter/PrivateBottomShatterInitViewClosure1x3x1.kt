package com.ixbevia.coslove.mvp.live.chatprivate.shatter

import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.LiveChatRecycleViewShatter

/**
 * Scrolls the chat list to the bottom once the keyboard has come up.
 */
internal class PrivateBottomShatterInitViewClosure1x3x1(
    private val shatter: PrivateBottomShatter
) : () -> Unit {

    override fun invoke() {
        // Does nothing when the list shatter is absent.
        shatter.findShatter<LiveChatRecycleViewShatter>()?.scrollToBottom()
    }
}
