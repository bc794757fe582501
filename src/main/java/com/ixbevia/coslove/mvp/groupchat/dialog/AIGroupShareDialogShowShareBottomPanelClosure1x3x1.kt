/*
 * Formats a share-option label with wrap-content size, info.first as its text, colour #333333 and
 * a text size of 12sp.
 */
package com.ixbevia.coslove.mvp.groupchat.dialog

import android.widget.TextView

import com.ixbevia.coslove.utils.kt.parseColor
import com.ixbevia.coslove.utils.kt.wrapSize

internal class AIGroupShareDialogShowShareBottomPanelClosure1x3x1(private val info: Pair<String, Int>) : (TextView) -> Unit {
    override fun invoke(text: TextView) {
        text.layoutParams = wrapSize()
        text.text = info.first
        text.setTextColor("#333333".parseColor())
        text.textSize = 12f
    }
}
