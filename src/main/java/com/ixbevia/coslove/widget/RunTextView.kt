package com.ixbevia.coslove.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatTextView

/**
 * A number that counts up to its value.
 */
class RunTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var animator: ValueAnimator? = null

    /**
     * Counts from 1 up to [number] (about 60 ms a step, at most 1.2 s), each value shown followed
     * by [suffix]; a number below 2 is shown at once.
     */
    fun runWithAnimation(number: Int, suffix: String) {
        // Cancelling first keeps an earlier count from writing over this one.
        animator?.cancel()
        // This covers 0 and negative numbers too.
        if (number < 2) {
            text = "$number$suffix"
            return
        }
        animator = ValueAnimator.ofInt(1, number).apply {
            // For example, 10 gives 600 ms, and 50 would give 3000 ms, capped at 1200 ms.
            duration = (number * 60L).coerceAtMost(1200L)
            interpolator = DecelerateInterpolator()
            addUpdateListener { text = "${it.animatedValue}$suffix" }
            start()
        }
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}
