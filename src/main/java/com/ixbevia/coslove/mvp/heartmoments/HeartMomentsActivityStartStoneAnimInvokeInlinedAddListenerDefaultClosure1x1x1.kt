/*
 * Acts only when the stone animation ends: it stops the separate rotation animator, sets the first
 * stone icon's rotation back to zero and plays a scale bounce on the stone layout.
 */
package com.ixbevia.coslove.mvp.heartmoments

import android.animation.Animator
import android.animation.ObjectAnimator
import com.ixbevia.coslove.utils.keyboardmutual.animScaleXY

/**
 * When the stone animation ends, stops the rotation, resets it and plays a scale bounce.
 */
class HeartMomentsActivityStartStoneAnimInvokeInlinedAddListenerDefaultClosure1x1x1(
    private val rotationAnim: ObjectAnimator,
    private val activity: HeartMomentsActivity
) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {

    }

    override fun onAnimationEnd(animator: Animator) {
        // Cancelling first stops the running rotation animator from writing a new angle over the
        // zero set on the next line.
        rotationAnim.cancel()
        activity.binding.stoneIcon1.rotation = 0.0f
        activity.binding.stoneLayout.animScaleXY(1.2f, 1.1f, 300)
    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationRepeat(animator: Animator) {

    }
}
