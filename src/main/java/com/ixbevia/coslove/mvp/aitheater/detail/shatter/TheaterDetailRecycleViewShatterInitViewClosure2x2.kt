/*
 * Picks the layout for TagListItemData rows, and neither the item's contents nor its position
 * change the result.
 */
package com.ixbevia.coslove.mvp.aitheater.detail.shatter

import com.ixbevia.coslove.R
import com.ixbevia.coslove.bean.TagListItemData

internal object TheaterDetailRecycleViewShatterInitViewClosure2x2 : (TagListItemData, Int) -> Int {
    override fun invoke(item: TagListItemData, pos: Int): Int {
        return R.layout.shatter_ai_theater_tags
    }
}
