/*
 * Click handler that asks the menu to replay the whole theater, then dismisses the captured
 * dialog.
 */
package com.ixbevia.coslove.mvp.aitheater.play.dialog

import com.ixbevia.coslove.base.dialog.MaterialDialog

internal class AITheaterMenuDialogInitListenerClosure1x7x1x1(
    private val menu: AITheaterMenuDialog,
    private val dialog: MaterialDialog
) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        // Replay is requested before dismissal.
        menu.doForReplayWhole()
        dialog.dismiss()
    }
}
