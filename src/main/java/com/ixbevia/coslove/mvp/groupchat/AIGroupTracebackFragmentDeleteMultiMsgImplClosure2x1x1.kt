/*
 * Runs as a List<Int> callback after a rollback. It posts an empty event under
 * KEY_REF_AI_GROUP_CHAT_MSG, then shows a loading dialog on the fragment that switches to its
 * finished state after a delayed task of 1000. The dialog's lambda closes the fragment.
 */
package com.ixbevia.coslove.mvp.groupchat

import com.ixbevia.coslove.base.dialog.MaterialDialog
import com.ixbevia.coslove.mvp.chat.dialog.ChatLoadingDialog
import com.ixbevia.coslove.utils.kt.eventBus
import com.ixbevia.coslove.utils.threadpool.runOnUiThread

internal class AIGroupTracebackFragmentDeleteMultiMsgImplClosure2x1x1(
    private val fragment: AIGroupTracebackFragment,
    private val dialog: MaterialDialog,
) : (List<Int>) -> Unit {

    override fun invoke(delMsgIds: List<Int>) {
        "KEY_REF_AI_GROUP_CHAT_MSG".eventBus("")
        fragment.loadingDialog = fragment.context?.let {
            ChatLoadingDialog(it, "回溯中…", "回溯完成") {
                fragment.removeFragment()
            }
        }
        fragment.loadingDialog?.show()
        dialog.runOnUiThread(1000) {
            fragment.loadingDialog?.showFinishState()
        }
    }
}
