/*
 * Animator listener tied to one CallRemindDialog. Only the end of an animation does work: it
 * starts the dialog's out animation with "wait". Start, repeat and cancel are ignored.
 */
package com.ixbevia.coslove.mvp.videocall.dialog

import android.animation.Animator

class CallRemindDialogOnCreateInvokeLambdaInlinedAddListenerDefaultClosure6x1x1(private val dialog: CallRemindDialog) :
    Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {

    }

    /**
     * Android's Animator also calls onAnimationEnd after a cancel, so a cancelled animation still
     * reaches initOutAnim.
     */
    override fun onAnimationEnd(animation: Animator) {
        dialog.initOutAnim("wait")

    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {

    }

}
