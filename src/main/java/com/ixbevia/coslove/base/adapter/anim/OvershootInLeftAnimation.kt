package com.ixbevia.coslove.base.adapter.anim

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.OvershootInterpolator

/**
 * Slides the item in from the left edge of its parent, overshooting slightly before it settles.
 */
class OvershootInLeftAnimation @JvmOverloads constructor(
    private val duration: Long = 400L,
    private val tension: Float = 1.2f
) : ItemAnimation {

    override fun onItemEnterAnimation(view: View) {
        // Before layout the view has no width yet, so the parent's width is used as the start.
        val distance = ((view.parent as? View)?.width ?: view.rootView.width).toFloat()
        // The view starts one full parent width to the left, off screen, and ends at its laid-out
        // place.
        ObjectAnimator.ofFloat(view, "translationX", -distance, 0f).apply {
            duration = this@OvershootInLeftAnimation.duration
            // A larger tension overshoots further past zero before settling; 0 gives no overshoot.
            interpolator = OvershootInterpolator(tension)
        }.start()
    }
}
