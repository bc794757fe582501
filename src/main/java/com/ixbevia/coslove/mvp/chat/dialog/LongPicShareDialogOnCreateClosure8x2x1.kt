/*
 * Styles the icon of one share item as a 46dp square with 7dp below it, using the drawable
 * resource id carried in the pair's second value.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import android.widget.ImageView
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.setMarginBottom
import com.ixbevia.coslove.utils.kt.size

internal class LongPicShareDialogOnCreateClosure8x2x1(
    private val info: Pair<String, Int>
) : (ImageView) -> Unit {
    override fun invoke(it: ImageView) {
        it.layoutParams = size(46.dp2px, 46.dp2px)
        it.setMarginBottom(7.dp2px)
        it.setImageResource(info.second)
    }
}
