/*
 * Runs on the adapter's last item. It turns off that item's chat-mode animation and asks the view
 * model to set its push type to 0 for the adapter's role.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import com.ixbevia.coslove.mvp.chat.ChatDetailAdapter

internal class DeleteMultiMsgShatterInitViewClosure1x2x1x3x1(
    private val adapter: ChatDetailAdapter,
    private val shatter: DeleteMultiMsgShatter
) : () -> Unit {

    override fun invoke() {
        adapter.edit(adapter.items.lastIndex) {
            it?.enableShowChatModeAnim = false
            shatter.viewModel.updatePushType(
                adapter.role,
                it?.chatMsgId,
                0
            )
        }
    }
}
