/*
 * Callable that removes the given ChatTracebackFragment from its activity.
 */
package com.ixbevia.coslove.mvp.chat

class ChatTracebackFragmentDeleteMultiMsgImplClosure2x1x1x1x1(val fragment: ChatTracebackFragment) : () -> Unit {
    override fun invoke() {
        fragment.removeFragment()
    }
}
