/*
 * Supplies ViewPager2 pages from a list passed in at construction: the page count is the list
 * size, and each position gets the fragment stored at that index.
 */
package com.ixbevia.coslove.base.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * ViewPager2 adapter over a fixed list of fragments.
 */
class BaseFragmentPager2Adapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val fragmentList: List<Fragment>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = fragmentList.size

    /**
     * Hands back the stored instance itself; position ranges from 0 to getItemCount() minus 1.
     */
    override fun createFragment(position: Int): Fragment = fragmentList[position]
}
