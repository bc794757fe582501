package com.ixbevia.coslove.mvp.found

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixbevia.coslove.bean.AIGroupPanelInfo
import com.ixbevia.coslove.bean.FoundTabList
import com.ixbevia.coslove.http.requester.commonApi
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.netRequest

/**
 * 发现页
 * Loads the category tabs of the discover page; each tab's roles are loaded by its own
 * FoundChildFragment.
 */
class FoundViewModel : ViewModel() {

    companion object {
        private const val TAG = "FoundViewModel"

        /**
         * Position id of the discover page's tab list in /page/tab/v1/options.
         */
        const val FOUND_TAB_POSITION_ID = "1"

        /**
         * AI groups the server wants inserted into a tab's role list (matched by tabId, placed at
         * index); kept from the last tab request for the child pages.
         */
        @Volatile
        var insertAiGroupList: List<AIGroupPanelInfo>? = null
            private set
    }

    val foundTabListLd = MutableLiveData<FoundTabList>()

    /**
     * Set when the request fails, so the page can offer a retry; the tab list is left unchanged.
     */
    val requestFailLd = MutableLiveData<String>()

    fun requestFoundTabs() {
        netRequest<FoundTabList> {
            request { commonApi.getFoundTabs(FOUND_TAB_POSITION_ID) }
            success {
                // Replaced on every successful request. A response without groups sets it to null,
                // so child pages stop inserting them.
                insertAiGroupList = it?.insertAiGroupList
                // A null body becomes an empty FoundTabList, which the page shows as empty.
                foundTabListLd.value = it ?: FoundTabList()
            }
            error {
                KLog.i(TAG, "requestFoundTabs fail $it")
                // A failure leaves insertAiGroupList and the tab list as they were.
                requestFailLd.value = it
            }
        }
    }
}
