/*
 * Fades an item view by animating its alpha with an ObjectAnimator, one implementation of the
 * ItemAnimation enter hook.
 */
package com.ixbevia.coslove.base.adapter.anim

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * Fades the item from [fromAlpha] to [toAlpha] over [duration] milliseconds.
 */
class AlphaItemAnimation @JvmOverloads constructor(
    private val fromAlpha: Float = 0f,
    private val toAlpha: Float = 1f,
    private val duration: Long = 300L
) : ItemAnimation {

    override fun onItemEnterAnimation(view: View) {
        ObjectAnimator.ofFloat(view, "alpha", fromAlpha, toAlpha).apply {
            // Qualified because inside apply the bare name would resolve to the animator's own
            // duration property.
            duration = this@AlphaItemAnimation.duration
            interpolator = LinearInterpolator()
        }.start()
    }
}
