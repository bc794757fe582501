/*
 * Makes an image view pulse its opacity from 1 to 0.7 and back once per second, repeating, while
 * it is visible and attached. Attaching to a window or being made visible starts the one animator
 * the view holds. Hiding or detaching cancels it and clears the field, so the next start builds a
 * new one.
 */
package com.ixbevia.coslove.mvp.chat.chatmodel

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView

class ChatModelUpgradeBgView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private var alphaAnim: ObjectAnimator? = null
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (visibility == View.VISIBLE) {
            startAnim()
        } else {
            alphaAnim?.cancel()
            alphaAnim = null
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        if (visibility == View.VISIBLE) {
            startAnim()
        } else {
            alphaAnim?.cancel()
            alphaAnim = null
        }
    }

    private fun startAnim() {
        // Reuses the held animator instead of creating a second one that drives the same alpha
        // property.
        if (alphaAnim == null) {
            alphaAnim = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0.7f, 1f).apply {
                duration = 1000L
                // At 1000 ms per cycle, the initial run plus 99999 repeats lasts about 100000
                // seconds, which is roughly 28 hours.
                repeatCount = 99999
                interpolator = LinearInterpolator()
            }
        }
        alphaAnim?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        alphaAnim?.cancel()
        alphaAnim = null
    }
}
