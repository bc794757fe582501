/*
 * Animator listener that hides the activity's background view when the animation it is attached to
 * ends.
 */
package com.ixbevia.coslove.mvp.videocall

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class VideoCallingActivityInitVideoPlayerClosure2x1(private val activity: VideoCallingActivity): AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // GONE also frees its layout space.
        activity.binding.bgView.visibility = View.GONE
    }
}
