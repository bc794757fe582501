/*
 * Records the user's choice to stop voice call reminders by storing true under the current member
 * id in voiceCallNotRemindAnymore, then runs the optional callback and dismisses the captured
 * dialog.
 */
package com.ixbevia.coslove.manager

import com.ixbevia.coslove.base.dialog.MaterialDialog
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.utils.config.LogUtils

internal class VoiceCallTriggerRemindManagerCheckAskNotRemindDialogClosure1x1(
    private val callback: (() -> Unit)?,
    private val dialog: MaterialDialog
) : Function1<MaterialDialog, Unit> {
    /**
     * The dialog passed as the argument is ignored; the one supplied to the constructor is the one
     * dismissed, after the callback has run.
     */
    override fun invoke(it: MaterialDialog) {
        KvModel.voiceCallNotRemindAnymore.set(UserManager.getInstance().memberId, true)
        LogUtils.i("设置了以后不再接收")
        callback?.invoke()
        dialog.dismiss()
    }
}
