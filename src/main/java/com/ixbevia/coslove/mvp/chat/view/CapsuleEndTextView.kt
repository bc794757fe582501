/*
 * Text view that pulses its alpha from 0.2 up to 1.0 and back in 1.8-second cycles; stopForever
 * cancels the pulse, restores full opacity and makes every later startAnim call return early.
 */
package com.ixbevia.coslove.mvp.chat.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class CapsuleEndTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {
    private var anim: ObjectAnimator? = null
    private var stopForever = false

    /**
     * 永远停止
     */
    fun stopForever() {
        anim?.cancel()
        alpha = 1.0f
        stopForever = true
    }

    fun startAnim() {
        if (stopForever) {
            return
        }
        anim = ObjectAnimator.ofFloat(this, "alpha", 0.2f, 1.0f, 0.2f).apply {
            repeatCount = 99999
            duration = 1800
            start()
        }
    }

    /**
     * Detaching drops the animator and restores opacity but leaves stopForever as it was, so
     * startAnim can pulse again later.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        anim?.cancel()
        anim = null
        alpha = 1.0f
    }
}
