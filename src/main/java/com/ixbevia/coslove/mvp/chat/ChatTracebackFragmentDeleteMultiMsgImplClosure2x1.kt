package com.ixbevia.coslove.mvp.chat

import com.ixbevia.coslove.base.dialog.MaterialDialog
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.dialog.ChatLoadingDialog
import java.util.concurrent.atomic.AtomicReference

/**
 * Confirmed traceback: dismisses the confirm dialog, shows the loading dialog and deletes the
 * messages from the selection to the end; the message above the selection becomes the last one.
 * When the delete is done the loading dialog shows its finished state, and closing it removes the
 * traceback fragment.
 */
internal class ChatTracebackFragmentDeleteMultiMsgImplClosure2x1(
    private val dialog: MaterialDialog,
    private val fragment: ChatTracebackFragment,
    private val list: List<ChatMsgInfo>,
    private val selectedMsg: AtomicReference<ChatMsgInfo?>
) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        // The confirm dialog is closed before the loading dialog appears, so only one is visible.
        dialog.dismiss()
        // Stays null when the fragment has no context, and then no loading dialog is shown.
        fragment.loadingDialog = fragment.context?.let { context ->
            ChatLoadingDialog(context, "回溯中…", "回溯完成", ChatTracebackFragmentDeleteMultiMsgImplClosure2x1x1x1x1(fragment))
        }
        fragment.loadingDialog?.show()
        // The selection is read here, at confirm time, not when the dialog was built.
        fragment.viewModel.deleteMultiMsgChatNote(
            fragment.role,
            0,
            list,
            selectedMsg.get(),
            ChatTracebackFragmentDeleteMultiMsgImplClosure2x1x1x2(fragment)
        )
    }
}
