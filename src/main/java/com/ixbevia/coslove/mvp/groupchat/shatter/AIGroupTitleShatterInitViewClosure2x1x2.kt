/*
 * Shows a confirmation dialog for restarting the group chat, where cancelling only closes it and
 * confirming closes it and then opens the shatter's restart dialog.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import com.ixbevia.coslove.base.dialog.createDialog

class AIGroupTitleShatterInitViewClosure2x1x2(private val shatter: AIGroupTitleShatter) : () -> Unit {
    override fun invoke() {
        shatter.activity.createDialog().apply {
            // Each button handler below calls dismiss itself.
            noAutoDismiss()
            title("确认重启群聊？")
            message("重启后，对话将重新开始，\n历史记录可以查看")
            leftButton("取消") {
                dismiss()
            }
            rightButton("确认重启") {
                dismiss()
                shatter.showReStartDialog()
            }
            show()
        }
    }
}
