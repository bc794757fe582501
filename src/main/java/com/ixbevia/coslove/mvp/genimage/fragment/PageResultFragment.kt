/*
 * Builds a tabbed ViewPager with one ImageResultFragment for each GenImageHistoryResult in the
 * activity-scoped CreateAIImageVM.dataTabList. When needCreating is true, a
 * TheaterImageCreatingFragment page is added at the end. Each result reaches its page through
 * arguments under GEN_IMAGE_RESULT, and each page's onChange refreshes every image page so the
 * shared selection looks the same on all of them. fragmentList and dataList grow together, one
 * entry per page. After the adapter is wired, every tab gets a custom view, the last page is
 * selected, and the tab row is hidden when there is at most one page.
 */
package com.ixbevia.coslove.mvp.genimage.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseBindingFragment
import com.ixbevia.coslove.base.ViewPagerAdapter
import com.ixbevia.coslove.bean.GenImageHistoryResult
import com.ixbevia.coslove.databinding.FragmentImageResultPageBinding
import com.ixbevia.coslove.mvp.genimage.CreateAIImageVM
import com.google.android.material.tabs.TabLayout
import cn.gravity.android.aop.GravityEngineAutoTrackHelper
import androidx.viewpager.widget.ViewPager

/**
 * When true, an extra creating page follows the results, and it becomes the initial page.
 */
class PageResultFragment(
    val needCreating: Boolean = false,
) : BaseBindingFragment<FragmentImageResultPageBinding>() {


    /**
     * Pages in display order; cleared and rebuilt on each initFragment call.
     */
    private var fragmentList = ArrayList<Fragment>()
    /**
     * Tab titles for ViewPagerAdapter, kept the same size as fragmentList. All titles are empty
     * because each tab later gets a custom view.
     */
    private val dataList: MutableList<String> = ArrayList()


    private var viewModel: CreateAIImageVM? = null
    /**
     * Updated by the page-change listener and reset to the last page at the end of initFragment.
     */
    private var selectPos = 0
    override fun initView(savedInstanceState: Bundle?) {
        viewModel =
            ViewModelProvider(requireActivity()).get(CreateAIImageVM::class.java)
        initView()
    }

    /**
     * Rebuilds the pages from the current dataTabList; a null viewModel yields no result pages.
     */
    fun initView() {
        val dataTabList: List<GenImageHistoryResult> =
            viewModel?.dataTabList ?: ArrayList()
        initFragment(dataTabList)
    }


    private fun initFragment(dataTabList: List<GenImageHistoryResult>) {
        // Clearing first keeps repeated calls from duplicating pages.
        dataList.clear()
        fragmentList.clear()
        for (item in dataTabList) {
            dataList.add("")

            val fragment = ImageResultFragment()
            // The lambda reads fragmentList when it runs, so it reaches every image page present
            // at that moment, including pages added after this one.
            fragment.onChange = {
                for (item in fragmentList) {
                    if (item is ImageResultFragment) {
                        item.refreshRecyclerView()
                    }
                }
            }

            val bundle = Bundle()
            // Read back by ImageResultFragment.getBundleData under the same key.
            bundle.putParcelable(GEN_IMAGE_RESULT, item)
            fragment.arguments = bundle
            fragmentList.add(fragment)
        }

        if (needCreating) {
            dataList.add("")
            fragmentList.add(TheaterImageCreatingFragment())
        }

        // Without a view the lists are still rebuilt, but no adapter or tabs are wired.
        if (binding == null) return
        val viewPager = binding!!.viewPager
        val pagerAdapter = ViewPagerAdapter(childFragmentManager, fragmentList, dataList)
        viewPager.adapter = pagerAdapter
        viewPager.setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                this@PageResultFragment.selectPos = position
            }
        })


        // Tabs are created from the adapter, so the custom views are applied afterwards in the
        // loop below.
        binding!!.tabLayout.setupWithViewPager(viewPager)
        for (index in 0 until binding!!.tabLayout.tabCount) {
            val tab = binding!!.tabLayout.getTabAt(index)
            tab?.let {
                val tabSelectedView =
                    LayoutInflater.from(context).inflate(R.layout.item_indicator_tab, null)
                tabSelectedView.layoutParams =
                    ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )
                tab.customView = tabSelectedView
            }
        }
        binding!!.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<View>(R.id.vSelected)?.visibility =
                    View.VISIBLE
                tab?.customView?.findViewById<View>(R.id.vUnselected)?.visibility =
                    View.GONE
                // Reports the tab selection to the tracking helper after the indicator views are
                // updated.
                GravityEngineAutoTrackHelper.trackTabLayoutSelected(this, tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<View>(R.id.vSelected)?.visibility =
                    View.GONE
                tab?.customView?.findViewById<View>(R.id.vUnselected)?.visibility =
                    View.VISIBLE
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
        // Removes the built-in indicator; the vSelected and vUnselected views inside each custom
        // tab show the selection instead.
        binding!!.tabLayout.setSelectedTabIndicator(null)

        // Selects the last page. For example, 3 results plus needCreating give a dataList size of
        // 4 and selectPos 3, which is the creating page; with no pages, selectPos is 0.
        if (dataList.size - 1 < 0) {
            this.selectPos = 0
        } else {
            this.selectPos = dataList.size - 1
        }

        // Passing false jumps straight to the page without a scroll animation.
        viewPager.setCurrentItem(selectPos, false)

        binding!!.tabLayout.apply {
            // Zero or one page needs no tab row, so it is hidden.
            if (dataList.size <= 1) {
                this.visibility = View.GONE
            } else {
                this.visibility = View.VISIBLE
            }
        }

    }

    companion object {
        const val GEN_IMAGE_RESULT = "genImageResult"
    }

}
