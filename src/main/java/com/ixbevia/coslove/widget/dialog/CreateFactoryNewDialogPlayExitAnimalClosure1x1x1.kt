/*
 * Adapts a no-argument callback to an Animator listener and runs it only when an animation ends.
 * Start, cancel and repeat events are ignored, but Android also reports an end after a cancel.
 */
package com.ixbevia.coslove.widget.dialog

import android.animation.Animator

class CreateFactoryNewDialogPlayExitAnimalClosure1x1x1(private val callBack: () -> Unit) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        callBack.invoke()
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
