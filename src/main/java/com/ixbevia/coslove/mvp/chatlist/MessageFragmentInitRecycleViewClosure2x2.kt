/*
 * Refreshes the host's unread count, and does nothing unless the host is a MainActivity.
 */
package com.ixbevia.coslove.mvp.chatlist

import com.ixbevia.coslove.MainActivity

internal class MessageFragmentInitRecycleViewClosure2x2(private val fragment: MessageFragment) : () -> Unit {

    override fun invoke() {
        (fragment.activity as? MainActivity)?.refreshUnReadNum()
    }
}
