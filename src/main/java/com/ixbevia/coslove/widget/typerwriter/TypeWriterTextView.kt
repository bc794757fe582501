package com.ixbevia.coslove.widget.typerwriter

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatTextView

/**
 * Types its text out letter by letter: each letter fades in, starting [durationPerLetter] ms
 * after the previous one. The full text is laid out from the start, so lines do not jump while
 * typing.
 */
class TypeWriterTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var durationPerLetter = 50L
    private var animator: ValueAnimator? = null

    /**
     * A letter takes this many letter slots to fade in fully.
     */
    private val fadeLetters = 4f

    fun setDurationPerLetter(duration: Int) {
        // 0 or a negative value becomes 1 ms.
        durationPerLetter = duration.coerceAtLeast(1).toLong()
    }

    /**
     * Types out [content] in [colorHex] (such as "#CCFFDDC3"); the color of the view is used when
     * it cannot be parsed.
     */
    fun setTextContent(content: String, colorHex: String? = null) {
        // Only one animation runs at a time.
        animator?.cancel()
        // Color.parseColor throws on bad input, which falls back to the current color.
        val color = colorHex?.let { runCatching { Color.parseColor(it) }.getOrNull() } ?: currentTextColor
        val spannable = SpannableString(content)
        // One span per character, starting at alpha 0, so the whole text is laid out but
        // invisible.
        val spans = Array(content.length) { i ->
            AlphaColorSpan(color, 0f).also {
                spannable.setSpan(it, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        text = spannable
        // Empty content gets no animation.
        if (content.isEmpty()) return
        // For example, 10 letters at 50 ms give total 14 and a 700 ms duration; the last letter
        // starts at 500 ms.
        val total = content.length + fadeLetters
        animator = ValueAnimator.ofFloat(0f, total).apply {
            duration = (total * durationPerLetter).toLong()
            interpolator = LinearInterpolator()
            addUpdateListener {
                val progress = it.animatedValue as Float
                spans.forEachIndexed { index, span ->
                    span.setAlpha((progress - index) / fadeLetters)
                }
                // Changing a span does not redraw by itself.
                invalidate()
            }
            start()
        }
    }

    /**
     * Stops typing and shows [content] whole at once; with null, the text being typed is shown
     * whole.
     */
    fun allToContent(content: String?) {
        animator?.cancel()
        animator = null
        if (content != null) {
            // Plain text has no alpha spans, so it shows at once.
            text = content
            return
        }
        (text as? Spanned)?.let { current ->
            current.getSpans(0, current.length, AlphaColorSpan::class.java).forEach { it.setAlpha(1f) }
            invalidate()
        }
    }

    /**
     * Keeps updates from running on a detached view.
     */
    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}
