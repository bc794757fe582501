/*
 * Animator listener that acts only when the animation is cancelled: it hides the red packet's
 * front view, shows the back view and starts the dialog's SVGA load.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.shatter

import android.animation.Animator
import android.view.View

class PrivateDetailRedPacketDialogSetRedPacketDetailLambdaLambdaInlinedDoOnCancelClosure7x5x1(private val dialog: PrivateDetailRedPacketDialog) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {}

    override fun onAnimationCancel(animator: Animator) {
        dialog.binding.clFront.visibility = View.GONE
        dialog.binding.clBack.visibility = View.VISIBLE
        dialog.startLoadSvga()
    }

    override fun onAnimationRepeat(animator: Animator) {}

}
