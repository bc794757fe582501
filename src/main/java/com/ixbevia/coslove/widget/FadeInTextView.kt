package com.ixbevia.coslove.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatTextView
import com.ixbevia.coslove.widget.typerwriter.AlphaSpan

/**
 * Shows a subtitle letter by letter: every letter fades in over its own slot of the given
 * duration, one after another.
 */
class FadeInTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    interface TextAnimationListener {
        fun animationFinish()
    }

    private var textString: String = ""
    private var durationPerLetter = 100L
    private var listener: TextAnimationListener? = null
    private var animator: ValueAnimator? = null

    /**
     * @param durationPerLetter milliseconds each letter takes to appear
     */
    fun setTextString(text: String?, durationPerLetter: Int): FadeInTextView {
        textString = text.orEmpty()
        this.durationPerLetter = durationPerLetter.coerceAtLeast(1).toLong()
        return this
    }

    fun setTextAnimationListener(listener: TextAnimationListener?): FadeInTextView {
        this.listener = listener
        return this
    }

    fun startFadeInAnimation() {
        stopFadeInAnimation()
        val content = textString
        val spannable = SpannableString(content)
        val spans = Array(content.length) { i ->
            AlphaSpan(0f).also { spannable.setSpan(it, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        }
        text = spannable
        if (content.isEmpty()) {
            listener?.animationFinish()
            return
        }
        animator = ValueAnimator.ofFloat(0f, content.length.toFloat()).apply {
            duration = content.length * durationPerLetter
            interpolator = LinearInterpolator()
            addUpdateListener {
                val progress = it.animatedValue as Float
                spans.forEachIndexed { index, span -> span.setAlpha(progress - index) }
                invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                private var canceled = false
                override fun onAnimationCancel(animation: Animator) {
                    canceled = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!canceled) listener?.animationFinish()
                }
            })
            start()
        }
    }

    fun stopFadeInAnimation() {
        animator?.cancel()
        animator = null
    }

    override fun onDetachedFromWindow() {
        stopFadeInAnimation()
        super.onDetachedFromWindow()
    }
}
