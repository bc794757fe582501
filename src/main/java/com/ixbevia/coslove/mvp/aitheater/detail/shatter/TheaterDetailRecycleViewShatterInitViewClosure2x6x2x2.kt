/*
 * Click handler for a ConstraintLayout that opens the novel fans rank list in the web pager.
 */
package com.ixbevia.coslove.mvp.aitheater.detail.shatter

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.utils.kt.navToWebPager
import com.ixbevia.coslove.utils.kt.webParams

class TheaterDetailRecycleViewShatterInitViewClosure2x6x2x2(val shatter: TheaterDetailRecycleViewShatter) : (@ParameterName("it") ConstraintLayout) -> Unit {
    override fun invoke(p1: ConstraintLayout) {
        // The id parameter is read from the shatter's commentDataId on each click, not captured
        // when this object is built.
        navToWebPager(
            webParams(
                WebUrl.NOVEL_FANS_RANK_LIST, "id",
            shatter.commentDataId)
        )
    }
}
