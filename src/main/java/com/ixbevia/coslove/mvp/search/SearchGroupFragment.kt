/*
 * Shows group search results in a pull-to-refresh list backed by SearchVM. doSearch stores the
 * keyword, category ids and sort type, and the refresh and load-more listeners reuse them on each
 * pull. SearchVM's searchGroupResultLd delivers pages, and the observer either replaces the list
 * (refresh) or appends to it (load more). An empty or null result shows the empty state with a
 * clickable create view. A search passed through newInstance arguments runs once, after initView
 * has set up the view model, the list and the observer.
 */
package com.ixbevia.coslove.mvp.search

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.addModels
import com.ixbevia.coslove.base.adapter.linear
import com.ixbevia.coslove.base.adapter.setModels
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.bean.SearchGroup
import com.ixbevia.coslove.databinding.FragmentSearchGroupBinding
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.orEmpty
import com.ixbevia.coslove.utils.kt.put
import com.ixbevia.lib.common.ui.BaseBindingFragmentX
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader

class SearchGroupFragment : BaseBindingFragmentX<FragmentSearchGroupBinding>() {
    private var searchVM: SearchVM? = null
    /**
     * Holds the startup keyword between initView reading the arguments and initData running it.
     */
    private var initKeyWork: String? = null

    /**
     * The listeners read keyWord, sortType and categoryIdsList when the pull happens, so they
     * repeat whatever doSearch last stored.
     */
    var keyWord = ""
    private var sortType = "default"
    private var categoryIdsList = ""

    private var notFoundView: View? = null

    override fun initView(savedInstanceState: Bundle?) {
        // Passing the fragment as owner scopes SearchVM to this fragment, not to the hosting
        // activity.
        searchVM = ViewModelProvider(this)[SearchVM::class.java]
        binding?.stateView?.showContent()
        binding?.smartRefreshLayout?.setRefreshHeader(ClassicsHeader(activity))
        binding?.smartRefreshLayout?.setRefreshFooter(ClassicsFooter(activity))
        binding?.smartRefreshLayout?.setEnableLoadMore(true)
        binding?.smartRefreshLayout?.setOnRefreshListener {
            // A pull passes false as the last flag, while doSearch passes true.
            searchVM?.refreshSearchGroup(keyWord, categoryIdsList, sortType, false)
        }
        binding?.smartRefreshLayout?.setOnLoadMoreListener {
            searchVM?.loadMoreSearchGroup(keyWord, categoryIdsList, sortType)
        }
        binding?.stateView?.setOnRetryClickListener {
            binding?.stateView?.showLoading()
            // Retry calls refreshSearchPageList, not refreshSearchGroup, so the stored keyword and
            // filters are not passed on.
            searchVM?.refreshSearchPageList()
        }
        // The adapter is set up before initData, so it exists before the startup search can
        // deliver results.
        initRecycleView()
        initKeyWork = arguments?.getString("keyWork")
        initData()
    }

    fun doSearch(searchKey: String, categoryIds: String, sortType: String) {
        keyWord = searchKey
        this.sortType = sortType
        this.categoryIdsList = categoryIds
        // The loading state stays up until the observer's showContent replaces it when a result
        // arrives.
        binding?.stateView?.showLoading()
        searchVM?.refreshSearchGroup(keyWord, categoryIdsList, sortType, true)
        reportEvent("request", "search_submit", "search_page", "key_word", searchKey, "search_type", "ai_groupchat")
    }

    private fun initData() {
        searchVM?.searchGroupResultLd?.observe(this) {
            binding?.stateView?.showContent()
            val list = it.list
            // A null list counts as an empty result: the refresh spinner stops, the list is
            // cleared and the empty state is shown.
            if (list == null) {
                binding?.smartRefreshLayout?.finishRefresh()
                binding?.rcy?.setModels(mutableListOf())
                showEmptyAndListener()
            } else {
                if (it.isRefresh) {
                    // This clears a no-more-data mark left by an earlier search, so load-more
                    // works again for the new results.
                    binding?.smartRefreshLayout?.setNoMoreData(false)
                    binding?.smartRefreshLayout?.finishRefresh()
                    if (list.isEmpty()) {
                        binding?.rcy?.setModels(mutableListOf())
                        showEmptyAndListener()
                    } else {
                        binding?.rcy?.setModels(list)
                        // This jumps back to the top so a new result set starts at its first item.
                        binding?.rcy?.layoutManager?.scrollToPosition(0)
                    }
                } else {
                    binding?.rcy?.addModels(list)
                    // A finishLoadMoreType of 0 allows further pages; any other value marks the
                    // end, and later pulls stop loading.
                    if (it.finishLoadMoreType == 0)
                        binding?.smartRefreshLayout?.finishLoadMore()
                    else
                        binding?.smartRefreshLayout?.finishLoadMoreWithNoMoreData()
                }
            }
        }
        // Run the search passed in the arguments once, then forget it
        if (!initKeyWork.isNullOrEmpty()) {
            val categoryIds = arguments?.getString("categoryIds") ?: ""
            val sortType = arguments?.getString("sortType").orEmpty("score")
            doSearch(initKeyWork ?: "", categoryIds, sortType)
            initKeyWork = null
        }
    }

    private fun initRecycleView() {
        // Each SearchGroup row uses item_search_ai_group; the list starts with an empty model
        // list.
        binding?.rcy?.linear()?.setup {
            addType<SearchGroup>(R.layout.item_search_ai_group)
            onCreate(SearchGroupFragmentInitRecycleViewClosure1x1)
            onBind(SearchGroupFragmentInitRecycleViewClosure1x2(this@SearchGroupFragment))
        }?.setModels(mutableListOf())
    }

    private fun showEmptyAndListener() {
        // The empty view is kept, and its create button gets a click handler each time the empty
        // state is shown.
        notFoundView = binding?.stateView?.showEmpty()
        notFoundView?.findViewById<View>(R.id.tvSearchCreate)?.clickWithTrigger(block = SearchGroupFragmentShowEmptyAndListenerClosure)
    }

    companion object {
        /**
         * The keys match those read in initView and initData; a null or empty keyWork means no
         * search runs at startup.
         */
        fun newInstance(keyWork: String?, categoryIds: String, sortType: String): SearchGroupFragment {
            val fragment = SearchGroupFragment()
            val bundle = Bundle()
            bundle.put("keyWork", keyWork)
            bundle.put("categoryIds", categoryIds)
            bundle.put("sortType", sortType)
            fragment.arguments = bundle
            return fragment
        }
    }
}
