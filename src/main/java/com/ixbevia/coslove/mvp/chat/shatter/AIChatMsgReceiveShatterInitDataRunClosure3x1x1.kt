/*
 * Callback that calls notifyDataSetChanged on the given AIChatRecycleViewShatter when invoked.
 */
package com.ixbevia.coslove.mvp.chat.shatter

class AIChatMsgReceiveShatterInitDataRunClosure3x1x1(
    private val shatter: AIChatRecycleViewShatter
) : () -> Unit {
    override fun invoke() {
        shatter.notifyDataSetChanged()
    }
}
