/* Stand-in for the Spannable library (com.drake.spannable), which Maven Central does not serve:
   coloured, underline-free text that runs onClick when tapped. */
package com.drake.spannable.span

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class HighlightSpan @JvmOverloads constructor(
    private val color: Int?,
    private val onClick: ((View) -> Unit)? = null
) : ClickableSpan() {

    @JvmOverloads
    constructor(color: String, onClick: ((View) -> Unit)? = null) : this(Color.parseColor(color), onClick)

    override fun updateDrawState(ds: TextPaint) {
        color?.let { ds.color = it }
        ds.isUnderlineText = false
    }

    override fun onClick(widget: View) {
        onClick?.invoke(widget)
    }
}
