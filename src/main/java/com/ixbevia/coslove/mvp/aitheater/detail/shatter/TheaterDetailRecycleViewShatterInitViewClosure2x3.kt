/*
 * Returns the brief layout for each DescItemData row, one fixed layout id whatever the position.
 */
package com.ixbevia.coslove.mvp.aitheater.detail.shatter

import com.ixbevia.coslove.R
import com.ixbevia.coslove.bean.DescItemData

internal object TheaterDetailRecycleViewShatterInitViewClosure2x3 : (DescItemData, Int) -> Int {
    override fun invoke(item: DescItemData, pos: Int): Int {
        return R.layout.shatter_ai_theater_brief
    }
}
