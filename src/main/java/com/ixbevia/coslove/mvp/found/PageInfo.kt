/*
 * Tracks paging for one tab. A private cursor starts at 1 and advances, wrapping within the page
 * count. A separate refresh page count is kept alongside it.
 */
package com.ixbevia.coslove.mvp.found

import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.orDef

/**
 * 每种tab栏下的分页信息
 */
data class PageInfo(var tabId:String? = null, var total:Int = 0, var pages:Int = 0, var refreshPageCount:Int? = null) {
    private var curPage = 1
    //重置页数据
    fun resetPage() {
        curPage = 1
        LogUtils.i("重置页数据：" + curPage)
    }

    //增加一页
    fun increase() {
        LogUtils.i("pages是多少：" + pages + ",curPage:" + curPage)
        if (pages > 0) {
            curPage++
            val temp = curPage % (pages + 1)
            LogUtils.i("求余是多少：" + temp)
            // Wrap example with pages 3: cursor 3 becomes 4, and 4 % 4 is 0, so it returns to 1.
            // Cursor 2 becomes 3, and 3 % 4 keeps 3.
            if (temp == 0) {
                curPage = 1
            } else {
                curPage = temp
            }
            LogUtils.i("增加了一页数据：" + curPage)
        } else {
            LogUtils.i("pages为0，表示首次请求还没有数据，无需增加：")
        }
    }

    fun getCurPage(): Int {
        LogUtils.i("当前页数据：" + curPage)
        return curPage
    }

    /**
     * 设置刷新页数
     */
    fun setCurRefreshPageNum(refreshPageNum: Int) {
        refreshPageCount = refreshPageNum
    }

    /**
     * 获取刷新页数
     */
    fun getCurRefreshPageNum():Int{
        return  refreshPageCount.orDef(1)
    }

    /**
     * Merges another instance's fields in place but leaves curPage untouched, so the paging cursor
     * survives updates. A null refreshPageCount keeps the current one.
     */
    fun copy(info: PageInfo) {
        tabId = info.tabId
        total = info.total
        pages = info.pages
        if (info.refreshPageCount != null) {
            refreshPageCount = info.refreshPageCount
        }
    }
}
