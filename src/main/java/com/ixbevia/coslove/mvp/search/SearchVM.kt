/*
 * Runs paged keyword searches, paged group searches and category-list fetches for a search screen,
 * publishing each outcome through LiveData. Callers set the query with setKeyWord and then call
 * refresh, which resets to page 1, or load-more, which advances the page. Each request is a flow
 * whose map step writes the LiveData and which is launched in viewModelScope. Both category
 * fetches write the same category LiveData, so whichever finishes last is what observers see.
 * Group search keeps its own page counter and takes its query as arguments instead of from stored
 * fields.
 */
package com.ixbevia.coslove.mvp.search

import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.AppearBean
import com.ixbevia.coslove.bean.Category
import com.ixbevia.coslove.bean.CategoryListBean
import com.ixbevia.coslove.bean.SearchGroup
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.asHttpDataUsedGson
import com.ixbevia.coslove.utils.kt.checkCode
import com.ixbevia.coslove.utils.kt.hostApi
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

class SearchVM : ViewModel() {
    val multiClassifyListLd = MutableLiveData<List<Category>>()

    /**
     * Posted for every search response; appearBean is null when the request or code check fails,
     * so observers use isRefresh to decide whether to replace or append.
     */
    data class SearchResult(
        var isRefresh: Boolean,
        var appearBean: AppearBean?,
        var finishLoadMoreType: Int
    )

    var keyWord = ""
    private var sortField = "default"
    private var categoryIdsList = ""
    private var curPageNum = 0
    private val curPageSize = 20
    val searchResultLd = MutableLiveData<SearchResult>()

    /**
     * The default sortField here is "score", unlike the field's initial "default", so any call
     * without an explicit sort switches to "score".
     */
    fun setKeyWord(kw: String, categoryIds: String = "", sortField: String = "score") {
        keyWord = kw
        this.sortField = sortField
        categoryIdsList = categoryIds
    }

    fun refreshSearchPageList(needReport: Boolean = false) {
        curPageNum = 1
        searchPageList(true, needReport)
    }

    fun loadMoreSearchPageList(needReport: Boolean = false) {
        // Refresh then two load-mores request pages 1, 2 and 3, each with 20 items.
        curPageNum++
        searchPageList(false, needReport)
    }

    private fun searchPageList(isRefresh: Boolean, needReport: Boolean) {
        // With an empty keyword nothing is requested or posted, but the page number the caller
        // already changed is kept.
        if (keyWord.isEmpty()) return
        val params = HashMap<String, Any>()
        params["keyword"] = keyWord.trim()
        params["pageNo"] = curPageNum.toString()
        params["pageSize"] = curPageSize.toString()
        params["sortType"] = sortField
        if (categoryIdsList.isNotEmpty()) {
            params["categoryIds"] = categoryIdsList
        }

        // The value assignment inside map runs on the main thread because viewModelScope uses the
        // main dispatcher.
        getHostApiFlow@ hostApi.searchPageList(params)
            .asHttpDataUsedGson<AppearBean>()
            .checkCode()
            .map { appearBean ->
                searchResultLd.value = SearchResult(isRefresh, appearBean, 0)
            }
            .catch { searchResultLd.value = SearchResult(isRefresh, null, 0) }
            .launchIn(viewModelScope)
    }
    fun getCategoryList() {
        hostApi.categoryList()

            .asHttpDataUsedGson<CategoryListBean>()
            .checkCode()
            .map { categoryListBean ->
                multiClassifyListLd.value = categoryListBean?.list
            }
            .launchIn(viewModelScope)
    }

    val searchGroupResultLd = MutableLiveData<SearchGroupResult>()

    fun getAiGroupCategoryList() {
        // Parsed with fastjson from the "list" array rather than through a typed bean.
        hostApi.aiGroupCategoryList()
            .asHttpData<JSONObject>()
            .checkCode()
            .map { data ->
                multiClassifyListLd.value = data?.getJSONArray("list")?.toJavaList(Category::class.java)
            }
            // errors are swallowed here
            .catch { }
            .launchIn(viewModelScope)
    }


    data class SearchGroupResult(
        var isRefresh: Boolean,
        var list: List<SearchGroup>?,
        var finishLoadMoreType: Int
    )

    private var curPageNumGroup = 0
    private val curPageSizeGroup = 20

    /**
     * Keyword, categories and sort are not stored, so load-more must be given the same values
     * again.
     */
    fun refreshSearchGroup(keyWord: String, categoryIds: String, sortType: String, needReport: Boolean) {
        curPageNumGroup = 1
        searchAiGroup(categoryIds, keyWord, sortType, needReport)
    }

    fun loadMoreSearchGroup(keyWord: String, categoryIds: String, sortType: String) {
        curPageNumGroup++
        searchAiGroup(categoryIds, keyWord, sortType, false)
    }


    private fun searchAiGroup(
        categoryIds: String,
        keyWord: String,
        sortType: String,
        needReport: Boolean
    ) {
        // Derived from the counter rather than passed in: a refresh gives page 1 and true, and the
        // next load-more gives page 2 and false.
        val isRefresh = curPageNumGroup == 1

        val params = ArrayMap<String, Any>()
        params["categoryIds"] = categoryIds
        params["keyword"] = keyWord.trim()
        params["sortType"] = sortType
        params["pageNo"] = curPageNumGroup.toString()
        params["pageSize"] = curPageSizeGroup.toString()

        hostApi.searchAiGroup(params)
            .asHttpData<JSONObject>()
            .checkCode()
            .map { data ->
                val list = data?.getJSONArray("list")?.toJavaList(SearchGroup::class.java)
                searchGroupResultLd.value = SearchGroupResult(isRefresh, list, 0)
            }
            .catch { searchGroupResultLd.value = SearchGroupResult(isRefresh, null, 0) }
            .launchIn(viewModelScope)
    }


}
