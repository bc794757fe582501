/* Stand-in for the Spannable library (com.drake.spannable), which Maven Central does not serve:
   appends or inserts text carrying one span, or a list or array of spans. */
package com.drake.spannable

import android.text.Spannable
import android.text.SpannableStringBuilder

@JvmOverloads
fun CharSequence.addSpan(text: CharSequence, span: Any? = null, flags: Int = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE): CharSequence =
    addSpan(length, text, span, flags)

@JvmOverloads
fun CharSequence.addSpan(where: Int, text: CharSequence, span: Any? = null, flags: Int = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE): CharSequence {
    val builder = this as? SpannableStringBuilder ?: SpannableStringBuilder(this)
    val inserted = SpannableStringBuilder(text)
    inserted.setSpans(span, flags)
    builder.insert(where, inserted)
    return builder
}

fun CharSequence.setSpan(span: Any?, flags: Int = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE): CharSequence {
    val builder = this as? SpannableStringBuilder ?: SpannableStringBuilder(this)
    builder.setSpans(span, flags)
    return builder
}

private fun SpannableStringBuilder.setSpans(span: Any?, flags: Int) {
    when (span) {
        null -> Unit
        is Array<*> -> span.forEach { setSpans(it, flags) }
        is Iterable<*> -> span.forEach { setSpans(it, flags) }
        else -> setSpan(span, 0, length, flags)
    }
}
