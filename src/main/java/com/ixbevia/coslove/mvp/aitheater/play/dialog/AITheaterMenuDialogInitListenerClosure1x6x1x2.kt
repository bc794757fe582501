/*
 * Click handler that resumes all voice playback through the shared play-control manager, then
 * dismisses the captured dialog.
 */
package com.ixbevia.coslove.mvp.aitheater.play.dialog

import com.ixbevia.coslove.base.dialog.MaterialDialog
import com.ixbevia.coslove.mvp.aitheater.play.manager.PlayControlManager

internal class AITheaterMenuDialogInitListenerClosure1x6x1x2(
    private val dialog: MaterialDialog
) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        PlayControlManager.resumeAllVoice()
        // Dismissal runs only after resumeAllVoice returns.
        dialog.dismiss()
    }
}
