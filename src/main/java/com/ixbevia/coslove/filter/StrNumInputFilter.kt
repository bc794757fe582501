package com.ixbevia.coslove.filter

import android.text.InputFilter
import android.text.Spanned

/**
 * Lets in only Chinese characters, letters and digits, up to [maxLength] characters in all.
 */
class StrNumInputFilter(private val maxLength: Int) : InputFilter {

    /**
     * Checks one char at a time, so characters outside the BMP, such as most emoji, are two chars
     * that both fail and are dropped.
     */
    private val allowed = Regex("[\\u4e00-\\u9fa5a-zA-Z0-9]")

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val accepted = StringBuilder()
        for (i in start until end) {
            val c = source[i]
            if (allowed.matches(c.toString())) accepted.append(c)
        }
        // Room left after the replaced range, e.g. maxLength 10, dest length 8, replacing 2 chars
        // gives 4.
        val keep = maxLength - (dest.length - (dend - dstart))
        val result: CharSequence = when {
            keep <= 0 -> ""
            accepted.length > keep -> accepted.substring(0, keep)
            else -> accepted
        }
        // Returning null keeps the source as typed, with its spans.
        return if (result.length == end - start) null else result
    }
}
