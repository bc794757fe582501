/*
 * Sets an absolute text size, then fades whatever color the paint already holds.
 */
package com.ixbevia.coslove.widget.typerwriter

import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan

class AlphaSizeSpan(mSize: Int, override var mAlpha: Float = 0F) :
    AbsoluteSizeSpan(mSize), BaseSpan {
    override fun updateDrawState(tp: TextPaint) {
        super.updateDrawState(tp)
        // Keeps the RGB and swaps only the alpha. For example, mAlpha 0.5 gives alpha 127.
        tp.color = getColor(tp.color)
    }

}
