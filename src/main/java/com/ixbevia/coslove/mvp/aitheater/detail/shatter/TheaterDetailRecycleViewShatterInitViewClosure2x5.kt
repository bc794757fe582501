/*
 * Returns the role list layout for any RoleListItemData row, regardless of the item and its
 * position.
 */
package com.ixbevia.coslove.mvp.aitheater.detail.shatter

import com.ixbevia.coslove.R
import com.ixbevia.coslove.bean.RoleListItemData

internal object TheaterDetailRecycleViewShatterInitViewClosure2x5 : (RoleListItemData, Int) -> Int {
    override fun invoke(item: RoleListItemData, pos: Int): Int {
        return R.layout.shatter_ai_theater_role_list
    }
}
