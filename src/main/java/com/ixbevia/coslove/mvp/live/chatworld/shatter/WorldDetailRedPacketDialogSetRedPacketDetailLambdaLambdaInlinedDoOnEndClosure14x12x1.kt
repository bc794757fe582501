/*
 * Animator listener that acts only when an animation ends, where it hides the dialog's front
 * panel, shows the back panel and calls startLoadSvga. Its start, cancel and repeat callbacks do
 * nothing. The DoOnCancel listener runs the same steps on cancellation.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import android.animation.Animator
import android.view.View

class WorldDetailRedPacketDialogSetRedPacketDetailLambdaLambdaInlinedDoOnEndClosure14x12x1(private val dialog: WorldDetailRedPacketDialog) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        dialog.binding.clFront.visibility = View.GONE
        dialog.binding.clBack.visibility = View.VISIBLE
        dialog.startLoadSvga()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }

}
