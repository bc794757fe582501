package com.ixbevia.coslove.manager

import com.ixbevia.coslove.bean.MainTabBean
import com.ixbevia.coslove.bean.TabData

/**
 * 首页导航数据缓存
 * Holds the tab data fetched on the splash screen for the rest of the process, so the main
 * screen builds its tabs without a second request. It lives in memory only: a new process asks
 * the server again through TabUtil.
 */
object TabDataManager {

    /**
     * Volatile because it is written on the splash flow and read later from other threads.
     */
    @Volatile
    private var cacheTabData: TabData? = null

    fun getCacheTabData(): TabData? = cacheTabData

    fun setCacheTabData(tabData: TabData?) {
        cacheTabData = tabData
    }

    /**
     * The cached tab with this id, or null when nothing is cached or no tab carries the id.
     */
    fun findTab(tabId: String?): MainTabBean? {
        // A null or empty id finds nothing rather than matching the first tab.
        if (tabId.isNullOrEmpty()) return null
        return cacheTabData?.tabs?.firstOrNull { it.id == tabId }
    }
}
