/*
 * Shows a list of fragments in a ViewPager2 with a TabLayout whose tabs are built from a layout
 * and filled from a matching data list. The constructor's init block calls initView. initView
 * hooks the tab selection listener and the page-change callback, then gives the pager a
 * BaseFragmentPager2Adapter over the same fragment list, and attaches a TabLayoutMediator that
 * inflates each tab. Tab filling and selection styling go through the OnTabCallBack.
 */
package com.ixbevia.coslove.base.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import cn.gravity.android.aop.GravityEngineAutoTrackHelper
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class SimpleViewPager2Adapter<T>(context: Context?,fa: FragmentManager, lifecycle: Lifecycle, tabLayout:TabLayout?,tabLayoutId:Int,viewPager2:ViewPager2?,fragmentList: List<Fragment>,dataList:List<T>, callBack: OnTabCallBack<T>?):
    FragmentStateAdapter(fa, lifecycle) {

    private var mContext = context
    private var fragmentList = fragmentList
    private var viewPager:ViewPager2? = viewPager2
    private var tabLayout:TabLayout? = tabLayout
    private var tabLayoutId = tabLayoutId
    /**
     * Starts empty and is only filled by the init block, which runs after this initializer and
     * before initView.
     */
    private var dataList:List<T> = kotlin.collections.ArrayList()
    /**
     * Tracks the last page reported by onPageSelected; nothing else in this class reads it.
     */
    private var curPos = 0
    /**
     * Holds the data item of the tab most recently configured by the mediator.
     */
    private var curData:T? = null


    override fun getItemCount(): Int {
        return fragmentList.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }

    private fun initView(fragmentManager: FragmentManager, lifecycle: Lifecycle,callBack: OnTabCallBack<T>?){
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                callBack?.updateTabSelect(tab.customView,true)
                GravityEngineAutoTrackHelper.trackTabLayoutSelected(this, tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                callBack?.updateTabSelect(tab.customView,false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        // The pager does not get this adapter instance but a separate adapter built from the same
        // fragmentList.
        viewPager?.adapter = BaseFragmentPager2Adapter(fragmentManager = fragmentManager, lifecycle = lifecycle,fragmentList = fragmentList)

        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                curPos = position
            }

        })
        // Unlike the safe calls above, a null tabLayout or viewPager throws here. autoRefresh and
        // smoothScroll are both false.
        TabLayoutMediator(tabLayout!!,viewPager!!,false,false) { tab, position ->
            tab.customView = LayoutInflater.from(mContext).inflate(tabLayoutId, null)
            // dataList must have at least as many items as fragmentList, or this index throws for
            // the extra positions.
            curData = dataList[position]
            callBack?.initTabData(tab.customView,curData)
        }.attach()

    }

    interface OnTabCallBack<T>{
        fun initTabData(tabView:View?,data:T?)

        fun updateTabSelect(tabView:View?,selected:Boolean)

    }

    /**
     * Assigns dataList first because attach() in initView configures the tabs straight away and
     * reads dataList by position.
     */
    init {
        this.dataList = dataList
        initView(fragmentManager = fa,lifecycle,callBack = callBack)
    }
}
