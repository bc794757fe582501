/*
 * Animator listener that acts only on cancellation, where it hides the dialog's front panel, shows
 * the back panel and starts the SVGA load. Its start, end and repeat callbacks do nothing. The
 * DoOnEnd listener runs the same three steps when an animation ends.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import android.animation.Animator
import android.view.View

class WorldDetailRedPacketDialogSetRedPacketDetailLambdaLambdaInlinedDoOnCancelClosure14x12x1(private val dialog: WorldDetailRedPacketDialog) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
        dialog.binding.clFront.visibility = View.GONE
        dialog.binding.clBack.visibility = View.VISIBLE
        dialog.startLoadSvga()
    }

    override fun onAnimationStart(animation: Animator) {
    }

}
