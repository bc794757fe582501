/*
 * Each text becomes its own single-line TextView child of the ViewFlipper, tagged with its list
 * index, and the flipper's timer moves to the next child every flipInterval. The properties
 * interval, animDuration, textSizeSp and textColor are read only inside startWithList, so they
 * must be set before calling it. Changing them later has no effect until a list is set again.
 */
package com.ixbevia.coslove.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.TextView
import android.widget.ViewFlipper

/**
 * Rolls through a list of single-line texts vertically, one every [interval] ms: the next text
 * slides in from below while the current one slides out at the top.
 */
class MarqueeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewFlipper(context, attrs) {

    interface OnItemClickListener {
        fun onItemClick(position: Int, textView: TextView?)
    }

    var interval = 3000
    var animDuration = 500L
    var textSizeSp = 13f
    var textColor: Int = 0xFF999999.toInt()

    private val messages = mutableListOf<CharSequence>()
    private var onItemClickListener: OnItemClickListener? = null

    init {
        flipInterval = interval
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    /**
     * Shows the texts from the first one and starts rolling when there are several.
     */
    fun startWithList(list: List<CharSequence>?) {
        // Stopping and clearing first lets startWithList be called again with a new list. A null
        // or empty list leaves the view empty and still.
        stopFlipping()
        removeAllViews()
        clearAnimation()
        messages.clear()
        list?.let { messages.addAll(it) }
        if (messages.isEmpty()) return
        messages.forEachIndexed { index, text ->
            addView(createTextView(text, index))
        }
        displayedChild = 0
        // A single text gets no animations and no flipping, so it just stays in place.
        if (messages.size > 1) {
            // Fractions are of the child's own height: the incoming text starts one height below
            // (1f) and ends at rest, and the outgoing text moves from rest to one height above
            // (-1f).
            inAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f
            ).apply { duration = animDuration }
            outAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f
            ).apply { duration = animDuration }
            flipInterval = interval
            startFlipping()
        }
    }

    private fun createTextView(text: CharSequence, position: Int): TextView {
        return TextView(context).apply {
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            setTextColor(this@MarqueeView.textColor)
            textSize = textSizeSp
            this.text = text
            tag = position
            setOnClickListener {
                // The listener gets this text's index in the list given to startWithList, which is
                // the same value as its tag.
                onItemClickListener?.onItemClick(position, this)
            }
        }
    }
}
