/*
 * Keeps one PageInfo per non-empty tab id in a shared map, and each page operation looks up that
 * tab's entry and delegates to it. putOrUpdate must run first for a tab: until then, reads return
 * page 1 and writes are silently ignored.
 */
package com.ixbevia.coslove.mvp.found

/**
 * 根据TabId存储各个tabId当前的页数
 */
object TabCurRequestHelper {
    private var curRequestPostList = HashMap<String, PageInfo>()
    private const val defaultPageNum = 1
    fun putOrUpdate(info: PageInfo) {
        if ( info.tabId.isNullOrEmpty()) {
            return
        }
        // The !! cannot fail here because of the empty check just above.
        val tabId:String = info.tabId !!
        // An existing entry is updated in place so its page cursor is kept. The passed object
        // itself is stored only for an unseen tab, so later changes to it show up in the map.
        if (curRequestPostList.containsKey(tabId)){
            curRequestPostList[tabId]?.copy(info)
        }else{
            curRequestPostList[tabId] = info
        }
    }

    fun getCurRequestPageNum(tabId: String?): Int {
        if (  tabId.isNullOrEmpty() || curRequestPostList[tabId] == null) {
            return defaultPageNum
        }
        return curRequestPostList[tabId]!!.getCurPage()
    }

    /**
     * 重置页码
     */
    fun resetPage(tabId: String?) {
        if (  tabId.isNullOrEmpty() || curRequestPostList[tabId] == null) {
            return
        }
        curRequestPostList[tabId]!!.resetPage()
    }
    /**
     * 设置刷新页码
     */
    fun setCurRefreshPageNum(tabId: String?,refreshPageNum: Int) {
        if (  tabId.isNullOrEmpty() || curRequestPostList[tabId] == null) {
            return
        }
        curRequestPostList[tabId]!!.setCurRefreshPageNum(refreshPageNum)
    }
    /**
     * 获取刷新页码
     */
    fun getCurRefreshPageNum(tabId: String?):Int{
        if (  tabId.isNullOrEmpty() || curRequestPostList[tabId] == null) {
            return defaultPageNum
        }
        return  curRequestPostList[tabId]!!.getCurRefreshPageNum()
    }

    /**
     * 增加页数
     */
    fun increasePageNum(tabId: String?) {
        if (  tabId.isNullOrEmpty() || curRequestPostList[tabId] == null) {
            return
        }
        curRequestPostList[tabId]!!.increase()
    }
}
