/*
 * Animator listener that dismisses the dialog when the animation ends; the start, repeat and
 * cancel callbacks do nothing.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import android.animation.Animator

class WorldRedPacketDialogInitViewInvokeLambdaInlinedDoOnEndClosure8x1x1(private val dialog: WorldRedPacketDialog) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        dialog.dismiss()
    }

    /**
     * Left empty, so a cancel does not dismiss the dialog by itself.
     */
    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
