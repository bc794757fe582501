/*
 * Returns one fixed layout id for any role and position, so the role list has a single view type.
 */
package com.ixbevia.coslove.mvp.aitheater.detail.shatter

import com.ixbevia.coslove.R
import com.ixbevia.coslove.bean.AIRole

// Layout for each role card.
internal object TheaterDetailRecycleViewShatterInitRoleRcyClosure1x1x1 : (AIRole, Int) -> Int {
    override fun invoke(item: AIRole, position: Int): Int {
        return R.layout.item_theater_play_role
    }
}
