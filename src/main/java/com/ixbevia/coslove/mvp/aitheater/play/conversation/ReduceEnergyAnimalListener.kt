package com.ixbevia.coslove.mvp.aitheater.play.conversation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Ends the energy deduction animation: the badge is hidden and put back in place for the next
 * run, then callBack continues the choice.
 */
class ReduceEnergyAnimalListener(
    private val view: View,
    private val callBack: () -> Unit
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        view.visibility = View.GONE
        // Translation and alpha are reset, so the next run starts fully opaque from the rest
        // position.
        view.translationY = 0f
        view.alpha = 1f
        // callBack runs after the reset. Animator also calls onAnimationEnd after a cancel, so a
        // cancelled animation still continues the choice.
        callBack()
    }
}
