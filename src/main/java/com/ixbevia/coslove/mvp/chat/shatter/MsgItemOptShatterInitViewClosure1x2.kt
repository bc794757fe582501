package com.ixbevia.coslove.mvp.chat.shatter

import com.ixbevia.coslove.mvp.chat.ChatDetailAdapter

/**
 * Callback to notify chat adapter that data has changed.
 */
internal class MsgItemOptShatterInitViewClosure1x2(
    private val adapter: ChatDetailAdapter
) : () -> Unit {

    override fun invoke() {
        // Redraws every row, since a single changed position is not known here.
        adapter.notifyDataSetChanged()
    }
}
