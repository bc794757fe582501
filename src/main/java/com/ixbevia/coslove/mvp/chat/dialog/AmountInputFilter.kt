package com.ixbevia.coslove.mvp.chat.dialog

import android.text.InputFilter
import android.text.Spanned

/**
 * 赠送数量输入限制：只能输入数字，不能以 0 开头，数值不超过 [maxAmount]
 */
class AmountInputFilter(private val maxAmount: Int = 999) : InputFilter {

    /**
     * Returns null to accept the typed text and "" to reject it, so the edit is all or nothing.
     */
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val input = source.subSequence(start, end)
        if (input.any { !it.isDigit() }) {
            return ""
        }
        // Checks the text as it would be after the edit; for example, typing 5 after 99 tests 995.
        val result = StringBuilder(dest).replace(dstart, dend, input.toString()).toString()
        // Clearing the whole field is allowed.
        if (result.isEmpty()) {
            return null
        }
        if (result.startsWith("0")) {
            return ""
        }
        // Parsed as Long so long digit runs don't overflow. With the default 999, "1000" is
        // rejected.
        val value = result.toLongOrNull() ?: return ""
        return if (value > maxAmount) "" else null
    }
}
