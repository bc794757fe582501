/*
 * Sizes a share-option icon to 46dp square with a 7dp bottom margin and shows the drawable
 * resource held in info.second.
 */
package com.ixbevia.coslove.mvp.groupchat.dialog

import android.widget.ImageView

import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.marginBottom
import com.ixbevia.coslove.utils.kt.size

internal class AIGroupShareDialogShowShareBottomPanelClosure1x2x1(private val info: Pair<String, Int>) : (ImageView) -> Unit {
    override fun invoke(image: ImageView) {
        image.layoutParams = size(46.dp2px, 46.dp2px)
        image.marginBottom = 7.dp2px
        image.setImageResource(info.second)
    }
}
