/*
 * Picks the row layout: official lists always get the official layout; otherwise a
 * "$NoMatchHeader" nickname marks the placeholder row.
 */
package com.ixbevia.coslove.mvp.found

import com.ixbevia.coslove.R
import com.ixbevia.coslove.bean.AppearBean

class FoundChildFragmentInitRecycleViewImplClosure1x1(private val isOfficial: Boolean)
    :(AppearBean.ListBean, Int) -> Int
{
    override fun invoke(bean: AppearBean.ListBean, position: Int): Int {
        return if (isOfficial) {
            R.layout.item_offical_role
        } else {
            if (bean.nickname == "\$NoMatchHeader") // 占位条目用无匹配布局
                R.layout.item_appear_no_match
            else
                R.layout.item_appear
        }
    }
}
