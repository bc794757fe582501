/*
 * Wraps SpannableStringBuilder so that bad spans are dropped instead of crashing.
 */
package com.ixbevia.coslove.utils

import android.text.SpannableStringBuilder

open class SafeSpannableStringBuilder @JvmOverloads constructor(text: CharSequence = "",
                                   start: Int = 0,
                                   end: Int = text.length) : SpannableStringBuilder(text, start, end) {

    /**
     * Ranges that are reversed, negative or beyond length are skipped. For example, on length 5,
     * setSpan with range 3..7 does nothing. Any exception from the superclass is also swallowed.
     */
    override fun setSpan(what: Any?, start: Int, end: Int, flags: Int) {
        try {
            if (end < start) {
                return
            }
            if (start > length || end > length) {
                return
            }
            if (start < 0 || end < 0) {
                return
            }
            super.setSpan(what, start, end, flags)

        } catch (t: Throwable) {}
    }
}
