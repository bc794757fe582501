/*
 * Returns the rank list layout for any RankListItemData row, regardless of the item and its
 * position.
 */
package com.ixbevia.coslove.mvp.aitheater.detail.shatter

import com.ixbevia.coslove.R
import com.ixbevia.coslove.bean.RankListItemData

internal object TheaterDetailRecycleViewShatterInitViewClosure2x4 : (RankListItemData, Int) -> Int {
    override fun invoke(item: RankListItemData, pos: Int): Int {
        return R.layout.shatter_ai_theater_rank_list
    }
}
