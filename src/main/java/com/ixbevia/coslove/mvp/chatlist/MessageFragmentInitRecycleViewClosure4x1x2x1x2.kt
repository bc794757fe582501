/*
 * Deletes the captured note through the fragment's view model when invoked with a dialog, choosing
 * the delete call by liveChatType.
 */
package com.ixbevia.coslove.mvp.chatlist

import com.ixbevia.coslove.base.dialog.MaterialDialog
import com.ixbevia.coslove.manager.db.bean.MessageNote

internal class MessageFragmentInitRecycleViewClosure4x1x2x1x2(
    private val info: MessageNote,
    private val fragment: MessageFragment,
) : (MaterialDialog) -> Unit {

    override fun invoke(dialog: MaterialDialog) {
        // Types 3 and 4 share the AI group delete, 5 uses the thread delete, and 6 deletes heart
        // moments; any other value, such as 0 or 7, falls to the live chat delete.
        when (info.liveChatType) {
            3, 4 -> fragment.msgViewMode.deleteAIGroupChatMsgItem(info)
            5 -> fragment.msgViewMode.deleteThreadChatMsgItem(info)
            6 -> fragment.msgViewMode.deleteHeartMoments(info)
            else -> fragment.msgViewMode.deleteLiveChatMsgItem(info)
        }
    }
}
