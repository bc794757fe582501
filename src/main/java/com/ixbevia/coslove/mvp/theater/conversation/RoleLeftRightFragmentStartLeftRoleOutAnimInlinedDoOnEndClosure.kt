/*
 * Animator listener that forwards only the end event to the optional callback. Android reports an
 * end after a cancel too, so a cancelled animation still calls it.
 */
package com.ixbevia.coslove.mvp.theater.conversation

import android.animation.Animator

class RoleLeftRightFragmentStartLeftRoleOutAnimInlinedDoOnEndClosure(private val endListener: (() -> Unit)?) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {

    }

    override fun onAnimationEnd(animator: Animator) {
        endListener?.invoke()
    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationRepeat(animator: Animator) {

    }

}
