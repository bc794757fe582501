/*
 * Shows the discover page: a top bar with search and create entries, a state view, and a tab strip
 * over a pager with one FoundChildFragment per category. initView asks FoundViewModel for the
 * tabs, and initPages then builds the pager and custom tab views and picks the start page. A tab
 * id that arrives through MainVM.selectTabBeanLd before the tabs exist is held in
 * pendingSelectTabId until initPages runs. The selected page's id is written to
 * FoundTabCurSelectPos.tabId at start and on each page change.
 */
package com.ixbevia.coslove.mvp.found

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.ixbevia.coslove.MainVM
import com.ixbevia.coslove.bean.FoundTabBean
import com.ixbevia.coslove.databinding.FragmentFoundNewBinding
import com.ixbevia.coslove.databinding.ItemFounChildTabBinding
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.put
import com.ixbevia.coslove.widget.dialog.CreateFactoryDialog
import com.ixbevia.lib.common.ui.BaseBindingFragmentX
import com.ixbevia.lib_router.ARouterUtils

/**
 * 发现页
 * A search bar, the category tabs from /page/tab/v1/options and one FoundChildFragment per
 * category. Pages are kept by a legacy pager adapter so FoundChildFragment's visible-hint lazy
 * loading works; the tab marked defaultStatus == 1 is selected first, and the main screen can pick
 * another one by its id through MainVM.selectTabBeanLd.
 */
class FoundFragment : BaseBindingFragmentX<FragmentFoundNewBinding>() {

    /**
     * Created in initView with this fragment as owner, so it lives with this page, not the
     * activity.
     */
    private var foundVM: FoundViewModel? = null
    private val mainVM: MainVM by activityViewModels()
    /**
     * The loaded categories, indexed like the pager pages; empty means no tab list has been shown
     * yet, which selectTab and the failure observer rely on.
     */
    private val tabs = ArrayList<FoundTabBean>()
    /**
     * Tab id or alias asked for before the tabs arrived; initPages applies it once and clears it.
     */
    private var pendingSelectTabId: String? = null

    override fun initView(savedInstanceState: Bundle?) {
        foundVM = ViewModelProvider(this)[FoundViewModel::class.java]
        // Pads the top bar by the status-bar height so its content sits below the status bar.
        binding.llTopBarPanel.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
        initListener()
        observe()
        // The loading state stays until foundTabListLd or requestFailLd answers.
        binding.stateView.showLoading()
        foundVM?.requestFoundTabs()
    }

    private fun initListener() {
        binding.ivSearchBar.clickWithTrigger {
            ReportManager.reportEvent("click", "obj_id" to "search", "obj_type" to "discovery")
            ARouterUtils.go("/main/searchMiddle")
        }
        binding.ivSearchIcon.clickWithTrigger { ARouterUtils.go("/main/searchMiddle") }
        binding.btnCreate.clickWithTrigger { CreateFactoryDialog(requireContext()).show() }
        binding.clCreate.clickWithTrigger { CreateFactoryDialog(requireContext()).show() }
        binding.stateView.setOnRetryClickListener {
            binding.stateView.showLoading()
            foundVM?.requestFoundTabs()
        }
        // Restyles the custom tab view on select and unselect; reselecting a tab changes nothing.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = updateTabView(tab, true)
            override fun onTabUnselected(tab: TabLayout.Tab) = updateTabView(tab, false)
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // getOrNull skips positions outside tabs.
                val tab = tabs.getOrNull(position) ?: return
                FoundTabCurSelectPos.tabId = tab.id
                ReportManager.reportEvent(
                    "click", "obj_id" to "tab_click", "obj_type" to "discovery", "tab_id" to tab.id
                )
            }
        })
    }

    private fun observe() {
        foundVM?.foundTabListLd?.observe(viewLifecycleOwner) { data ->
            val list = data.list.orEmpty()
            // An empty list shows the empty state but leaves any pages built earlier in place.
            if (list.isEmpty()) {
                binding.stateView.showEmpty()
                return@observe
            }
            binding.stateView.showContent()
            initPages(list)
        }
        foundVM?.requestFailLd?.observe(viewLifecycleOwner) {
            // Retry is offered only when no tabs have been shown; after a successful load a later
            // failure keeps the old pages.
            if (tabs.isEmpty()) binding.stateView.showRetry()
        }
        mainVM.selectTabBeanLd.observe(viewLifecycleOwner) {
            selectTab(it.secondTabId)
        }
    }

    private fun initPages(list: List<FoundTabBean>) {
        tabs.clear()
        tabs.addAll(list)
        // A new adapter on each tab load rebuilds the pages from the new tabs.
        binding.viewPager.adapter = FoundPagerAdapter()
        binding.viewPager.offscreenPageLimit = 1
        // setupWithViewPager recreates the tabs from getPageTitle, so the custom views must be set
        // after it.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        for (i in 0 until binding.tabLayout.tabCount) {
            val tab = binding.tabLayout.getTabAt(i) ?: continue
            val item = ItemFounChildTabBinding.inflate(LayoutInflater.from(requireContext()))
            item.tvChildTabName.text = tabs[i].name
            tab.customView = item.root
            // currentItem is still the old position here; when setCurrentItem below moves the
            // pager, the tab selection listener restyles the tabs.
            updateTabView(tab, i == binding.viewPager.currentItem)
        }
        // First tab with defaultStatus 1, or 0 if none: statuses [0, 1, 1] give index 1, [0, 0]
        // give 0.
        val defaultIndex = tabs.indexOfFirst { it.defaultStatus == 1 }.coerceAtLeast(0)
        binding.viewPager.setCurrentItem(defaultIndex, false)
        // Set here as well because ViewPager does not fire onPageSelected when setCurrentItem
        // keeps the same position.
        FoundTabCurSelectPos.tabId = tabs.getOrNull(binding.viewPager.currentItem)?.id
        // A request made before the load overrides the default tab.
        pendingSelectTabId?.let { selectTab(it) }
        pendingSelectTabId = null
    }

    /**
     * Switches to the category with [tabId]; before the tabs are loaded the id is kept and
     * applied once they arrive.
     */
    fun selectTab(tabId: String?) {
        if (tabId.isNullOrEmpty()) return
        if (tabs.isEmpty()) {
            pendingSelectTabId = tabId
            return
        }
        // Matches on id or alias; an unknown id leaves the current page as it is.
        val index = tabs.indexOfFirst { it.id == tabId || it.alias == tabId }
        if (index >= 0) binding.viewPager.setCurrentItem(index, false)
    }

    /**
     * Selected tabs are white, bold and 18; others are white at alpha 0x99 (about 60%), normal and
     * 15.
     */
    private fun updateTabView(tab: TabLayout.Tab, selected: Boolean) {
        val view = tab.customView ?: return
        val item = ItemFounChildTabBinding.bind(view)
        item.tvChildTabName.setTextColor(if (selected) Color.WHITE else Color.parseColor("#99FFFFFF"))
        item.tvChildTabName.typeface = Typeface.defaultFromStyle(if (selected) Typeface.BOLD else Typeface.NORMAL)
        item.tvChildTabName.textSize = if (selected) 18f else 15f
    }

    /**
     * Reads tabs live, so getCount and getItem follow the current list.
     */
    @Suppress("DEPRECATION")
    private inner class FoundPagerAdapter : FragmentStatePagerAdapter(
        childFragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT
    ) {
        override fun getCount(): Int = tabs.size

        /**
         * The tab bean is put into the arguments under "data", so the page gets it from its
         * arguments bundle.
         */
        override fun getItem(position: Int): Fragment {
            return FoundChildFragment().apply {
                arguments = Bundle().apply { put("data", tabs[position]) }
            }
        }

        override fun getPageTitle(position: Int): CharSequence? = tabs[position].name
    }
}
