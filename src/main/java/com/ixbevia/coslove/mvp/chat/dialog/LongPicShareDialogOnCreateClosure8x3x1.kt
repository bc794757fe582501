/*
 * Styles the label of one share item with the pair's first value, in #333333 at 12sp; the click
 * handler matches this same title to choose the platform.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import android.widget.TextView
import com.ixbevia.coslove.utils.kt.parseColor
import com.ixbevia.coslove.utils.kt.wrapSize

internal class LongPicShareDialogOnCreateClosure8x3x1(
    private val info: Pair<String, Int>
) : (TextView) -> Unit {
    override fun invoke(it: TextView) {
        it.layoutParams = wrapSize()
        it.text = info.first
        it.setTextColor("#333333".parseColor())
        it.textSize = 12f
    }
}
