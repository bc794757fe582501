/*
 * Listener for the end of an AIVoiceRemindDialog exit animation. The needGoVoice value fixed at
 * construction decides the path. When true, it opens VoiceCallActivity with the dialog's role;
 * when false, it only logs. The dialog is dismissed in both cases.
 */
package com.ixbevia.coslove.mvp.voicecall

import android.animation.Animator
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.navigationTo

class AIVoiceRemindDialogInitOutAnimLambdaInlinedAddListenerDefaultClosure17x1(
    private val needGoVoice: Boolean,
    private val dialog: AIVoiceRemindDialog
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        if (needGoVoice) {
            LogUtils.i("需要跳转去语音通话")
            // Navigation uses the dialog's own context and passes the role under the literal key
            // "role".
            dialog.context.navigationTo<VoiceCallActivity>(
                "role" to dialog.role
            )
        } else {
            LogUtils.i("不需要跳转去语音通话")
        }
        // Runs on both branches, after any navigation has already been started.
        dialog.dismiss()
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }

}
