/*
 * Animator listener that acts only when the animation ends: it hides the red packet's front view,
 * reveals the back view and starts the dialog's SVGA load.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.shatter

import android.animation.Animator
import android.view.View

class PrivateDetailRedPacketDialogSetRedPacketDetailLambdaLambdaInlinedDoOnEndClosure7x5x1(private val dialog: PrivateDetailRedPacketDialog) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        dialog.binding.clFront.visibility = View.GONE
        dialog.binding.clBack.visibility = View.VISIBLE
        dialog.startLoadSvga()
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}
}
