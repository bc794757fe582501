/*
 * Shows character search results in a list with pull-to-refresh and load-more, and opens a chat
 * with a tapped character. initView creates the SearchVM and MessageViewModel, wires refresh,
 * load-more and retry to SearchVM and builds the list. It then calls initData, which observes
 * searchResultLd and runs the search passed in the arguments, if there is one. doSearch starts any
 * later search from outside, and every result arrives through that one observer, which replaces
 * the list on refresh and appends to it on load-more. Item clicks go to doForClickConnect, which
 * needs a logged-in user and otherwise opens the login flow.
 */
package com.ixbevia.coslove.mvp.search

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.addModels
import com.ixbevia.coslove.base.adapter.flexbox
import com.ixbevia.coslove.base.adapter.linear
import com.ixbevia.coslove.base.adapter.setModels
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.bean.AppearBean
import com.ixbevia.coslove.bean.ReduceUnReadMsgEvent
import com.ixbevia.coslove.databinding.FragmentSearchAiBinding
import com.ixbevia.coslove.databinding.ItemSearchResultBinding
import com.ixbevia.coslove.manager.ShanYanManager
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.mvp.chatlist.MessageViewModel
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.orEmpty
import com.ixbevia.coslove.utils.kt.put
import com.ixbevia.lib.common.ui.BaseBindingFragmentX
import com.ixbevia.lib_router.ARouterUtils
import com.github.nukc.stateview.StateView
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader

class SearchAIFragment: BaseBindingFragmentX<FragmentSearchAiBinding>() {
    /**
     * Keyword from the arguments. It is set to null once the first search has started, so that
     * search runs only once.
     */
    private var initKeyWork: String? = null
    private var searchVM: SearchVM? = null
    private var mViewModel: MessageViewModel? = null
    private var notFoundView: View? = null
    /**
     * Kept as fields so the same instances can be removed before being added again, which keeps
     * item offsets from stacking.
     */
    private val itemDecoration = SearchAIFragmentItemDecorationClosure()
    private val itemDecorationRoleTags = SearchAIFragmentItemDecorationRoleTagsClosure()


    companion object {
        // The values go into the arguments Bundle and are read back in initView and initData. A
        // null or empty keyWork means no search starts when the page opens.
        fun newInstance(keyWork: String?, categoryIds: String, sortType:String): SearchAIFragment {


            return SearchAIFragment().apply {
                arguments = Bundle().apply {
                    put("keyWork", keyWork)
                    put("categoryIds", categoryIds)
                    put("sortType", sortType)
                }
            }
        }




    }

    override fun initView(savedInstanceState: Bundle?) {
        searchVM = ViewModelProvider(this)[SearchVM::class.java]
        mViewModel = ViewModelProvider(this)[MessageViewModel::class.java]
        reportEvent("page_view", "page_view", "search_page")
        // Clears the view model's keyword before any search request is made.
        searchVM?.setKeyWord("")
        binding?.stateView?.showContent()
        binding?.smartRefreshLayout?.setRefreshHeader(ClassicsHeader(activity))
        binding?.smartRefreshLayout?.setRefreshFooter(ClassicsFooter(activity))
        binding?.smartRefreshLayout?.setEnableLoadMore(true)
        binding?.smartRefreshLayout?.setOnRefreshListener {
            searchVM?.refreshSearchPageList()
        }
        binding?.smartRefreshLayout?.setOnLoadMoreListener {
            searchVM?.loadMoreSearchPageList(false)
        }
        initRecycleView()
        // Retry shows the loader and asks SearchVM to refresh again. The next result then replaces
        // the loader through the observer in initData.
        binding?.stateView?.setOnRetryClickListener(object : StateView.OnRetryClickListener {
            override fun onRetryClick() {
                binding?.stateView?.showLoading()
                searchVM?.refreshSearchPageList()
            }
        })
        // Read only after the views and listeners are wired, because initData may start a search
        // at once.
        initKeyWork = arguments?.getString("keyWork")
        initData()
    }

    /**
     * 外部触发搜索
     * @param searchKey 搜索关键词
     * @param categoryIds 分类ID
     */
    fun doSearch(searchKey: String, categoryIds: String, sortField: String) {
        // The loader stays up until the observer in initData calls showContent on the next result.
        binding?.stateView?.showLoading()
        searchVM?.setKeyWord(searchKey, categoryIds, sortField)
        searchVM?.refreshSearchPageList(true)
        reportEvent(
            "request",
            "search_submit",
            "search_page",
            "key_word", searchKey,
            "search_type", "character"
        )

    }

    private fun initData() {
        // A null appearBean is handled like an empty refresh: the refresh header is closed, the
        // list is cleared and the empty view is shown.
        searchVM?.searchResultLd?.observe(this) {
            binding?.stateView?.showContent()
            if (it.appearBean == null) {
                binding?.smartRefreshLayout?.finishRefresh()
                binding?.rcy?.setModels(ArrayList())
                showEmptyAndListener()
            } else {
                val list = it.appearBean?.list ?: arrayListOf()

                // A refresh resets the no-more-data flag so load-more works again, then shows
                // either the empty view or the new list. A load-more appends the page;
                // finishLoadMoreType 0 keeps load-more enabled, and any other value marks the end
                // of the data.
                if (it.isRefresh) {
                    binding?.smartRefreshLayout?.setNoMoreData(false)
                    binding?.smartRefreshLayout?.finishRefresh()
                    if (it.appearBean?.list.isNullOrEmpty()) {
                        binding?.rcy?.setModels(ArrayList())
                        showEmptyAndListener()
                    } else {
                        binding?.rcy?.setModels(list)
                        // Jumps back to the top so a new result set is not shown partway down.
                        binding?.rcy?.layoutManager?.scrollToPosition(0)
                    }
                } else {
                    binding?.rcy?.addModels(list)
                    if (it.finishLoadMoreType == 0) {
                        binding?.smartRefreshLayout?.finishLoadMore()
                    } else {
                        binding?.smartRefreshLayout?.finishLoadMoreWithNoMoreData()
                    }
                }
            }

        }
        // Uses the category and sort from the same arguments. sortType is passed through orEmpty
        // with "score" as its fallback.
        if (initKeyWork.isNullOrEmpty().not()) {
            val categoryIds = arguments?.getString("categoryIds") ?: ""
            val sortType = arguments?.getString("sortType").orEmpty("score")
            doSearch(initKeyWork ?: "", categoryIds, sortType)
            initKeyWork = null
        }
    }

    private fun showEmptyAndListener() {
        // showEmpty returns the empty layout, and its create button gets the click handler each
        // time that layout is shown.
        notFoundView = binding?.stateView?.showEmpty()
        notFoundView?.findViewById<View>(R.id.tvSearchCreate)?.clickWithTrigger(block = SearchAIFragmentShowEmptyAndListenerClosure)
    }

    private fun initRecycleView() {
        binding?.rcy?.removeItemDecoration(itemDecoration)
        binding?.rcy?.addItemDecoration(itemDecoration)
        val adapter = binding?.rcy?.linear()
            ?.setup {
                // Tag lists are set up once per created holder, not on every bind. The holder
                // gets its view type only after creation, so the type passed in is read.
                onCreate { _, viewType ->
                    if (viewType == R.layout.item_search_result) {
                        val bind = getBinding<ItemSearchResultBinding>()
                        initRoleTagsRcy(bind.rcyTags)
                    }

                }
                addType<AppearBean.ListBean>(R.layout.item_search_result)
                // Per-item binding, including click handling, is done by the closure, which is
                // given this fragment.
                onBind(SearchAIFragmentInitRecycleViewClosure1x2(this@SearchAIFragment))
            }
        adapter?.setModels(ArrayList())
    }

    internal fun initRoleTagsRcy(rcy: RecyclerView) {
        // One decoration instance is shared by every tag list. Removing it first stops it being
        // added twice to the same RecyclerView.
        rcy.removeItemDecoration(itemDecorationRoleTags)
        rcy.addItemDecoration(itemDecorationRoleTags)
        // Each tag list starts empty in a flexbox layout with its own adapter.
        rcy.flexbox().setup(SearchAIFragmentInitRoleTagsRcyClosure).setModels(ArrayList())
    }

    internal fun doForClickConnect(item: AppearBean.ListBean, modelPosition: Int) {
        if (UserManager.getInstance().isLogin()) {
            // If a conversation with this character exists, its unread count is set to zero in
            // three places: by an event bus post, on the note itself and in the view model.
            val msgNote = mViewModel?.findMsgNoteFromMsgList(item.role)
            if (msgNote != null) {
                EventBusUtils.post(ReduceUnReadMsgEvent(item.role, 0))
                msgNote.infoNum = 0
                mViewModel?.updateMsgNum(msgNote.role ?: "", 0)
            }
            val bundle = Bundle()
            bundle.put("role", item.role)
            bundle.put("nickname", item.nickname)
            bundle.put("avatar", item.avatarUrl)
            KLog.i("SearchActivity", "SearchActivity router to chat detail role=${item.role}")
            ARouterUtils.go("/main/ChatDetailActivity", bundle)
            // The nickname is reported under key_word, and the model position is sent as text.
            reportEvent(
                "click",
                "search_result_click",
                "search_result",
                "key_word",
                item.nickname,
                "position",
                modelPosition.toString(),
                "character_id",
                item.role,
                "ai_groupchat_id",
                "",
                "search_type", "character"
            )
        } else {
            // When not logged in, only the login flow opens; there is no navigation or report.
            ShanYanManager.openLoginAuth("SearchActivity#click", false)
        }
    }

}
