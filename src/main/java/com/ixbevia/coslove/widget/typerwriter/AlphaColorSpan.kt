/*
 * Text span that paints its own color, with the alpha replaced by mAlpha. With the default mAlpha
 * of 0 the text is fully transparent.
 */
package com.ixbevia.coslove.widget.typerwriter

import android.text.TextPaint
import android.text.style.ForegroundColorSpan

class AlphaColorSpan(val mColor: Int, override var mAlpha: Float = 0F) :
    ForegroundColorSpan(mColor), BaseSpan {
    override fun updateDrawState(tp: TextPaint) {
        tp.color = getColor(foregroundColor)
    }
}
