package com.ixbevia.coslove.mvp.found

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixbevia.coslove.bean.AppearBean
import com.ixbevia.coslove.bean.CosTabBean
import com.ixbevia.coslove.bean.TabPositions
import com.ixbevia.coslove.http.requester.commonApi
import com.ixbevia.coslove.http.requester.getAdvertiseApi
import com.ixbevia.coslove.manager.TabDataManager
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.netRequest

/**
 * 发现页单个tab下的角色列表
 * The list posted on [foundLd] is: the tab's banner block (if any), then the roles of all loaded
 * pages, with the AI groups the server inserts for this tab placed at their index. Pages are
 * counted per tab in TabCurRequestHelper.
 */
class FoundChildViewModel : ViewModel() {

    companion object {
        private const val TAG = "FoundChildViewModel"
        /**
         * A quiet reload asks for PAGE_SIZE times the pages loaded, so 3 pages give pageSize 60.
         */
        private const val PAGE_SIZE = 20
        private const val BANNER_POSITION = "coslove_tab"
    }

    private var curTabId: String? = null
    private var curTabAlias: String? = null

    private var banner: TabPositions? = null
    private val roles = ArrayList<AppearBean.ListBean>()
    /**
     * Only one request runs at a time. It is set just before the request and cleared in finish.
     */
    private var isRequesting = false

    val foundLd = MutableLiveData<List<Any>>()
    val canLoadMoreLd = MutableLiveData<Boolean>()

    /**
     * 0: a page was appended and more may follow; 1: the last page was reached; 2: the load
     * failed.
     */
    val loadMoreStatusLd = MutableLiveData<Int>()
    val refreshFinishedLd = MutableLiveData<Boolean>()
    val showLoadingLd = MutableLiveData<Boolean>()

    /**
     * Whether the card-draw (fetter) entrance should show: only for a logged-in user when the
     * bottom tabs contain the fetter tab.
     */
    val showFetterBtnLd = MutableLiveData<Boolean>()

    fun setCurTabId(tabId: String?) {
        curTabId = tabId
    }

    fun setCurTabAlias(alias: String?) {
        curTabAlias = alias
    }

    /**
     * Loads the banner block of the current tab (advertise position "coslove_tab"); entries
     * whose name is another tab's alias are left out.
     */
    fun getCurTabBanner(alias: String?) {
        netRequest<com.google.gson.JsonObject> {
            request { getAdvertiseApi().getCosTabBanner(BANNER_POSITION) }
            success { json ->
                val bean = GsonUtil.gson.fromJson(json, CosTabBean::class.java)
                val list = bean?.positions?.coslove_tab?.filter {
                    // An entry is kept if it has no name, or if it matches the alias. An empty
                    // alias keeps every entry.
                    it.name.isNullOrEmpty() || alias.isNullOrEmpty() || it.name == alias
                }
                // An empty filtered list clears any earlier banner.
                banner = if (list.isNullOrEmpty()) null else TabPositions(list.toMutableList())
                publish()
            }
            error { KLog.i(TAG, "getCurTabBanner fail $it") }
        }
    }

    /**
     * @param isRefresh true reloads from the first page; false appends the next page.
     * @param isFromUser false reloads quietly, without the loading state: with isRefresh false
     * every page loaded so far is fetched again in one request (roles may have been unlocked
     * elsewhere), keeping the list length.
     */
    fun getRoleListByCondition(isRefresh: Boolean = true, isFromUser: Boolean = true) {
        val tabId = curTabId
        // A call made while a request runs is dropped, but it still signals refresh finished so
        // the refresh indicator stops.
        if (isRequesting) {
            refreshFinishedLd.value = true
            return
        }
        val quietReload = !isRefresh && !isFromUser
        val pageNo: Int
        val pageSize: Int
        when {
            isRefresh -> {
                // The tab's page counter restarts, so the next load-more asks for the page after
                // the first one.
                TabCurRequestHelper.resetPage(tabId)
                pageNo = 1
                pageSize = PAGE_SIZE
            }

            quietReload -> {
                pageNo = 1
                // coerceAtLeast(1) keeps a tab with no recorded page from asking for 0 items.
                pageSize = PAGE_SIZE * TabCurRequestHelper.getCurRequestPageNum(tabId).coerceAtLeast(1)
            }

            else -> {
                // Only an explicit false stops here. Before the first response the value is null
                // and load-more goes ahead.
                if (canLoadMoreLd.value == false) {
                    loadMoreStatusLd.value = 1
                    return
                }
                pageNo = TabCurRequestHelper.getCurRequestPageNum(tabId) + 1
                pageSize = PAGE_SIZE
            }
        }
        // The loading state shows only when a user refresh has nothing on screen. Existing roles
        // are not covered during a refresh.
        if (isRefresh && isFromUser && roles.isEmpty()) showLoadingLd.value = true
        val params = HashMap<String, Any>()
        // tabId and alias are sent only when they are set.
        tabId?.let { params["tabId"] = it }
        curTabAlias?.let { params["alias"] = it }
        params["pageNo"] = pageNo.toString()
        params["pageSize"] = pageSize.toString()
        isRequesting = true
        netRequest<AppearBean> {
            request { commonApi.getRoleListNew(params) }
            success { bean ->
                val list = bean?.list.orEmpty()
                // A refresh or quiet reload replaces the roles. A load-more appends to them.
                if (isRefresh || quietReload) roles.clear()
                roles.addAll(list)
                // A quiet reload leaves the page info and counter alone, so load-more continues
                // from where it was. A refresh keeps the counter where resetPage put it.
                if (!quietReload) {
                    TabCurRequestHelper.putOrUpdate(PageInfo(tabId, bean?.total ?: 0, bean?.pages ?: 0))
                    if (!isRefresh) TabCurRequestHelper.increasePageNum(tabId)
                }
                // A quiet reload starts at page 1 and tells nothing about later pages, so the
                // previous flag stays. Otherwise page 2 of 5 gives true, and a missing page count
                // reads as 0, which gives false.
                val hasMore = if (quietReload) canLoadMoreLd.value ?: false else pageNo < (bean?.pages ?: 0)
                canLoadMoreLd.value = hasMore
                if (!isRefresh && !quietReload) loadMoreStatusLd.value = if (hasMore) 0 else 1
                publish()
            }
            error {
                KLog.i(TAG, "getRoleListByCondition fail $it")
                if (!isRefresh && !quietReload) loadMoreStatusLd.value = 2
                // On failure a non-empty list is left as shown. With no roles, the empty list is
                // posted so the page stops waiting.
                if (roles.isEmpty()) publish()
            }
            finish {
                isRequesting = false
                refreshFinishedLd.value = true
                showLoadingLd.value = false
            }
        }
    }

    fun checkIfNeedShowFetterBtn() {
        showFetterBtnLd.value = UserManager.instance.isLogin() && TabDataManager.findTab("fetter") != null
    }

    private fun publish() {
        val result = ArrayList<Any>()
        banner?.let { result.add(it) }
        // AI group indexes count from the first role, after the banner.
        val start = result.size
        result.addAll(roles)
        FoundViewModel.insertAiGroupList
            ?.filter { it.tabId == curTabId }
            ?.sortedBy { it.index }
            ?.forEach { group ->
                val at = (start + group.index).coerceIn(start, result.size)
                result.add(at, group)
            }
        // With no roles the page gets an empty list, even when a banner or AI groups exist.
        foundLd.value = if (roles.isEmpty()) emptyList() else result
    }
}
