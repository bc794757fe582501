/*
 * Records the user's choice to keep voice call reminders by storing false under the current member
 * id in voiceCallNotRemindAnymore, then runs the optional callback and dismisses the captured
 * dialog.
 */
package com.ixbevia.coslove.manager

import com.ixbevia.coslove.base.dialog.MaterialDialog
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.utils.config.LogUtils

internal class VoiceCallTriggerRemindManagerCheckAskNotRemindDialogClosure1x2(
    private val callback: (() -> Unit)?,
    private val dialog: MaterialDialog
) : Function1<MaterialDialog, Unit> {
    override fun invoke(it: MaterialDialog) {
        // Writing false explicitly, rather than leaving the key unset, overwrites any earlier true
        // stored for this member.
        KvModel.voiceCallNotRemindAnymore.set(UserManager.getInstance().memberId, false)
        LogUtils.i("设置了以后继续接收")
        callback?.invoke()
        dialog.dismiss()
    }
}
