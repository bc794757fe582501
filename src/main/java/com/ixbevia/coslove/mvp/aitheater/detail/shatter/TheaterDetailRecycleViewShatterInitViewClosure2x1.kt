/*
 * Picks the layout for the AITheaterNovelDetail row of the detail list, with the same layout at
 * every position.
 */
package com.ixbevia.coslove.mvp.aitheater.detail.shatter

import com.ixbevia.coslove.R
import com.ixbevia.coslove.bean.AITheaterNovelDetail

internal object TheaterDetailRecycleViewShatterInitViewClosure2x1 : (AITheaterNovelDetail, Int) -> Int {
    override fun invoke(item: AITheaterNovelDetail, pos: Int): Int {
        return R.layout.shatter_ai_theater_top_panel
    }
}
