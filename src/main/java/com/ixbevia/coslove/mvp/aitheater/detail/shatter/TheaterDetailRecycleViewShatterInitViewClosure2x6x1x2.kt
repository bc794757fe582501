/*
 * Click handler for a LinearLayout that scrolls the comment section to its top.
 */
package com.ixbevia.coslove.mvp.aitheater.detail.shatter

import android.widget.LinearLayout

import com.ixbevia.coslove.mvp.capsule.shatter.comment.PublicCommentShatter

class TheaterDetailRecycleViewShatterInitViewClosure2x6x1x2(val shatter: TheaterDetailRecycleViewShatter) : (@ParameterName("it") LinearLayout) -> Unit {
    override fun invoke(p1: LinearLayout) {
        // The comment shatter is looked up through the owning shatter; if none is found, nothing
        // happens.
        shatter.getShatter<PublicCommentShatter>()?.apply {
            scrollToCommentTopPosition()
        }
    }
}
