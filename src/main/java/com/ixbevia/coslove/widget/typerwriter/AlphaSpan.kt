/*
 * Character style that changes only the paint's alpha to mAlpha and leaves its RGB as it was.
 */
package com.ixbevia.coslove.widget.typerwriter

import android.text.TextPaint
import android.text.style.CharacterStyle

open class AlphaSpan(override var mAlpha :Float) : CharacterStyle(), BaseSpan {

    override fun updateDrawState(tp: TextPaint) {
        tp.color = getColor(tp.color)
    }

}
