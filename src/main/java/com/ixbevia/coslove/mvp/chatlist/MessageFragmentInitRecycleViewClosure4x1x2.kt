/*
 * Runs when the delete item of a row's long-press menu is tapped. It closes the menu, then opens
 * one of two confirmation dialogs. Each dialog's buttons are handled by separate closure classes
 * that receive the note and the fragment.
 */
package com.ixbevia.coslove.mvp.chatlist

import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.dialog.createDialog
import com.ixbevia.coslove.manager.db.bean.MessageNote

/**
 * Closes the menu and asks for confirmation before deleting the conversation: ordinary chats
 * (liveChat 0) are deleted as AI messages, every other kind by its chat type.
 */
internal class MessageFragmentInitRecycleViewClosure4x1x2(
    private val popup: MessagePopupWindow,
    private val info: MessageNote,
    private val fragment: MessageFragment,
) : () -> Unit {

    override fun invoke() {
        popup.dismiss()
        // The menu is already dismissed at this point, so a detached fragment simply ends the
        // action without showing a dialog.
        val context = fragment.context ?: return
        if (info.liveChat != 0) {
            context.createDialog().show {
                title("删除聊天")
                message("确定要删除该聊天吗？")
                leftButton("取消", click = MessageFragmentInitRecycleViewClosure4x1x2x1x1)
                rightButton("删除", click = MessageFragmentInitRecycleViewClosure4x1x2x1x2(info, fragment))
            }
        } else {
            context.createDialog().apply {
                customView(R.layout.dialog_delete_message)
                setText(R.id.title, "确定要删除该聊天吗？")
                setText(R.id.content, "删除后将清空该聊天的消息记录")
                // The dialog instance itself is handed to both handlers, so each of them can act
                // on this particular dialog.
                onClick(R.id.btnEnter, MessageFragmentInitRecycleViewClosure4x1x2x1x3(fragment, info, this))
                onClick(R.id.btnCancel, MessageFragmentInitRecycleViewClosure4x1x2x1x4(this))
            }.show()
        }
    }
}
