/*
 * Shows one tab of a discovery screen as a pull-to-refresh, load-more list of roles, backed by a
 * FoundChildViewModel scoped to this fragment. initView reads the tab from the arguments, passes
 * its id and alias to the view model, observes its LiveData, and builds the list. Data then flows
 * from the view model's LiveData into the RecyclerView, the SmartRefreshLayout and the state view.
 * Item clicks route to story popups, a role page, a theater or chat, depending on login, lock and
 * story flags. EventBus events trigger refreshes, with registration tied to onCreate and
 * onDestroy.
 */
package com.ixbevia.coslove.mvp.found

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.MainActivity
import com.ixbevia.coslove.base.BaseBindingFragment
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.adapter.flexbox
import com.ixbevia.coslove.base.adapter.linear
import com.ixbevia.coslove.base.adapter.models
import com.ixbevia.coslove.base.adapter.noAnim
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.bean.AppearBean
import com.ixbevia.coslove.bean.FoundTabBean
import com.ixbevia.coslove.bean.RefreshShowFetterBtnEvent
import com.ixbevia.coslove.bean.RefreshUnlockRoleEvent
import com.ixbevia.coslove.databinding.FragmentFoundChildBinding
import com.ixbevia.coslove.manager.ShanYanManager
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.mvp.chatlist.MessageViewModel
import com.ixbevia.coslove.mvp.storychat.chat.StoryChatDetailActivity
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.exposure.IExposureStateChangeListener
import com.ixbevia.coslove.utils.exposure.RecyclerViewExposureHelper
import com.ixbevia.coslove.utils.kt.navToWebPager
import com.ixbevia.coslove.utils.kt.navigationTo
import com.ixbevia.coslove.utils.kt.put
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.coslove.utils.threadpool.runOnUiThread
import com.ixbevia.coslove.widget.dialog.GuideToJumpStoryManager
import com.ixbevia.coslove.widget.dialog.LoadingDialog
import com.ixbevia.lib_router.ARouterUtils
import com.hjq.toast.ToastUtils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FoundChildFragment : BaseBindingFragment<FragmentFoundChildBinding>() {
    /**
     * Tab read from the "data" argument; it stays null if the argument is missing or is not a
     * FoundTabBean, and each alias check below then counts as not "guanfangrenwu".
     */
    internal var curData: FoundTabBean? = null
    private var foundChildVM: FoundChildViewModel? = null
    /**
     * Shared with the host activity, so the unread counts changed here are the same ones the
     * activity reads.
     */
    internal val msgVM: MessageViewModel by activityViewModels()

    /**
     * Must run before the view model is given the tab id and alias, or both would be passed as
     * null.
     */
    private fun getBundle() {
        arguments?.apply {
            curData = getParcelable<Parcelable>("data") as? FoundTabBean
        }
    }


    /**
     * The "guanfangrenwu" tab is skipped here because initData already loaded it in initView; any
     * other tab first loads when lazily shown, and only if curData is set.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        LogUtils.i("懒加载数据")
        if(!curData?.alias.equals("guanfangrenwu")){
            curData?.let {
                LogUtils.i("懒加载数据$curData")
                foundChildVM?.getCurTabBanner(it.alias)
                foundChildVM?.getRoleListByCondition()
            }
        }
    }

    /**
     * Only the "guanfangrenwu" tab reloads on every resume, passing false, false to the view
     * model, so roles unlocked elsewhere appear on return.
     */
    override fun onResume() {
        super.onResume()
        if(curData?.alias.equals("guanfangrenwu")){
            LogUtils.i("可能有新人物解锁,刷新一下")
            foundChildVM?.getRoleListByCondition(false, false)
        }
    }

    /**
     * Order matters: the view model must exist before getBundle's tab is passed to it, and
     * observers and the list must exist before initData can start a load.
     */
    override fun initView(savedInstanceState: Bundle?) {
        foundChildVM = ViewModelProvider(this).get(FoundChildViewModel::class.java)
        getBundle()
        foundChildVM?.setCurTabId(curData?.id)
        foundChildVM?.setCurTabAlias(curData?.alias)
        observerToRefreshUI()
        initRecycleView()
        initData()
        initListener()
    }


    /**
     * Items count as exposed through RecyclerViewExposureHelper; only AppearBean.ListBean items
     * that enter exposure produce a "show" report with the tab id, or an empty string when there
     * is no tab.
     */
    private fun initRecycleView() {
        initRecycleViewImpl()
        RecyclerViewExposureHelper<Any>(binding?.rcy, 50, this, null,
            object : IExposureStateChangeListener<Any> {
                override fun onExposureStateChange(data: Any, position: Int, inExposure: Boolean) {
                    if (inExposure) {
                        if (data is AppearBean.ListBean) {
                            reportEvent(
                                "show",
                                "aibing_show",
                                "discovery",
                                "tab_id",
                                curData?.id ?: "",
                                "character_id",
                                data.role
                            )
                        }
                    }
                }
            })
    }

    /**
     * Shows the loading state until foundLd or showLoadingLd switches it, and hands the alias
     * check to the item setup so the "guanfangrenwu" tab can bind its rows differently.
     */
    private fun initRecycleViewImpl() {
        val isOfficial = curData?.alias.equals("guanfangrenwu")
        binding?.stateView?.showLoading()
        binding?.rcy?.linear(1)?.noAnim()?.setup(FoundChildFragmentInitRecycleViewImplClosure(isOfficial, this))
    }

    /**
     * hasStory takes precedence over the theater fields; otherwise appearNovel.fromUser chooses
     * between the in-app theater route (true) and the web theater page (false or null).
     */
    internal fun doForClickStoryOrTheaterBtn(item: AppearBean.ListBean) {
        if (item.hasStory) {
            LogUtils.i("跳转到故事")
            GuideToJumpStoryManager.getInstance()
                .getStoryPopInfo(lifecycleScope, item.role,
                    {
                        // A null story result does nothing; status 0 shows a toast, and any other
                        // status opens the story chat with its aiGroupId.
                        it?.let {
                            if (it.status == 0) {
                                ToastUtils.show("故事已下架")
                            } else {
                                context?.navigationTo<StoryChatDetailActivity>("aiGroupId" to it.aiGroupId)
                            }
                        }
                    })
        } else {
            if (item?.appearNovel?.fromUser == true) {
                //跳转到用户创作的剧场
                LogUtils.i("跳转到用户创作的剧场")
                val bundle = Bundle().apply {
                    putString("id", item?.appearNovel?.novelId)
                }
                ARouterUtils.go("/main/AITheaterDetailPage", bundle)
            } else {
                //跳转到心动剧场
                LogUtils.i("跳转到心动剧场")
                ReportManager.reportEvent(
                    "click",
                    "obj_id" to "character_theater_click",
                    "obj_type" to "discovery",
                    "theater_id" to item?.appearNovel?.novelId,
                    "character_id" to item.role
                )
                navToWebPager(webParams(WebUrl.HEART_BEAT_PLAY_URL, "id", item?.appearNovel?.novelId))
            }
        }
    }

    /**
     * Holds the dialog most recently shown by doForShowStoryByType; each call replaces it with a
     * new instance.
     */
    internal var loadingDialog: LoadingDialog? = null
    internal fun doForShowStoryByType(item: AppearBean.ListBean,type: Int = 0) {
        // Posted to the UI thread because the dialog is built from requireContext and shown here,
        // and callers may not be on that thread.
        runOnUiThread {
            loadingDialog = LoadingDialog(requireContext())
            loadingDialog?.show()
            GuideToJumpStoryManager.getInstance()
                .getStoryPopInfo(lifecycleScope, item.role,
                    FoundChildFragmentDoForShowStoryByTypeClosure1x1(this@FoundChildFragment, type, item))
        }
    }

    /**
     * Logged-out users get the login screen instead of any item action. For a logged-in user a
     * locked item with a story opens the story flow with type 1, a locked item without one opens
     * the role page, and an unlocked item opens chat.
     */
    internal fun doForClickItem(item: AppearBean.ListBean) {
        if (UserManager.getInstance().isLogin()) {
            if(item.isLock){
                if(item.hasStory){
                    doForShowStoryByType(item,1)
                }else{
                    goToLockRole(item)
                }
            }else{
                jumpChatDetailAndNoticeUnread(item)
            }
        } else {
            ShanYanManager.openLoginAuth("OfficialRoleFragment#doForClickItem", false)
        }
    }

    /**
     * 打开人物详情网页并上报点击
     */
    internal fun goToLockRole(item: AppearBean.ListBean) {
        navToWebPager(webParams(WebUrl.ROLE_INFO_PAGE, "role", item.role ?: ""))
        ReportManager.reportEvent(
            "click",
            "obj_id" to "aibing_click",
            "obj_type" to "discovery",
            "tab_id" to curData?.id.toString(),
            "character_id" to item.role.toString(),
            "click_type" to "character_details"
        )
    }

    /**
     * Reports the click before navigating, and clears any unread count for this role so the badge
     * is already correct when the user comes back.
     */
    internal fun jumpChatDetailAndNoticeUnread(item: AppearBean.ListBean) {
        ReportManager.reportEvent(
            "click",
            "obj_id" to "aibing_click",
            "obj_type" to "discovery",
            "tab_id" to curData?.id.toString(),
            "character_id" to item.role.toString(),
            "click_type" to "chat"
        )
        // A role with no message entry skips the unread reset and goes straight to chat.
        val msgNote = msgVM.findMsgNoteFromMsgList(item.role)
        if (msgNote != null) {
            //标记这个人的未读消息已读
            msgNote.infoNum = 0
            msgVM.updateMsgNum(msgNote.role ?: "", 0)
            // Only MainActivity has a badge to refresh; other hosts just keep the updated view
            // model count.
            if (activity is MainActivity) {
                (activity as MainActivity).refreshUnReadNum()
            }
        }
        val bundle = Bundle()
        bundle.put("role", item.role)
        bundle.put("nickname", item.nickname)
        bundle.put("avatar", item.avatarUrl)
        KLog.i(
            "OfficialRoleFragment",
            "OfficialRoleFragment router to chat detail role=${item.role}"
        )
        ARouterUtils.go("/main/ChatDetailActivity", bundle)
    }

    /**
     * One decoration instance is shared by every tag list, which lets initRoleTagsRcy remove it by
     * reference.
     */
    private val itemDecorationRoleTags = FoundChildFragmentItemDecorationRoleTagsClosure()

    internal fun initRoleTagsRcy(rcy: RecyclerView, list: List<String>) {
        rcy.setHasFixedSize(true)
        // Removing before adding keeps a rebound row from stacking the same decoration again, so
        // spacing stays the same after scrolling.
        rcy.removeItemDecoration(itemDecorationRoleTags)
        rcy.addItemDecoration(itemDecorationRoleTags)
        rcy.flexbox().setup(FoundChildFragmentInitRoleTagsRcyClosure).models = list
    }

    /**
     * Loads at once only for the "guanfangrenwu" tab or when opened with loadFrom equal to
     * "TeenagerActivity"; every other tab waits for lazyLoadData.
     */
    private fun initData() {
        if (curData?.alias.equals("guanfangrenwu")) {
            LogUtils.i("先加载官方数据" + curData?.toString())
            foundChildVM?.getCurTabBanner(curData?.alias)
            foundChildVM?.getRoleListByCondition()
        }
        if (arguments?.containsKey("loadFrom") == true) {
            if (arguments?.getString("loadFrom") == "TeenagerActivity") {
                foundChildVM?.getCurTabBanner(curData?.alias)
                foundChildVM?.getRoleListByCondition()
            }
        }
    }

    /**
     * Retry and pull-to-refresh both call getRoleListByCondition with no arguments, and load-more
     * passes false.
     */
    private fun initListener() {
        binding?.stateView?.setOnRetryClickListener {
            foundChildVM?.getRoleListByCondition()
        }
        binding?.smartRefreshLayout?.run {
            setRefreshHeader(ClassicsHeader(requireActivity()))
            setOnRefreshListener { foundChildVM?.getRoleListByCondition() }
            setRefreshFooter(ClassicsFooter(requireActivity()))
            setEnableLoadMore(true)
            setOnLoadMoreListener {
                foundChildVM?.getRoleListByCondition(false)
            }
        }
    }


    /**
     * Observers use the fragment as lifecycle owner, so every UI update goes through nullable
     * binding calls in case the view is gone.
     */
    private fun observerToRefreshUI() {
        foundChildVM?.canLoadMoreLd?.observe(this) {
            // canLoadMoreLd false puts the footer into its no-more-data state, which blocks
            // further load-more triggers.
            binding?.smartRefreshLayout?.setNoMoreData(!it)
        }
        // 0 ends a load normally, 1 ends it and marks no more data, and any other value leaves the
        // footer as it is.
        foundChildVM?.loadMoreStatusLd?.observe(this) {
            if (it == 0) {
                binding?.smartRefreshLayout?.finishLoadMore()
            } else if (it == 1) {
                binding?.smartRefreshLayout?.finishLoadMoreWithNoMoreData()
            }
        }
        // Only true stops the refresh header, so false or null leaves it spinning.
        foundChildVM?.refreshFinishedLd?.observe(this) {
            if (it == true) binding?.smartRefreshLayout?.finishRefresh()
        }
        foundChildVM?.showLoadingLd?.observe(this) {
            if (it) binding?.stateView?.showLoading() else binding?.stateView?.showContent()
        }
        foundChildVM?.foundLd?.observe(this) {
            // Setting an empty list clears rows left from an earlier result before the empty state
            // shows.
            if (it.isNullOrEmpty()) {
                binding?.rcy?.models = ArrayList()
                binding?.stateView?.showEmpty()
            } else {
                // Swapping models mid-scroll can disturb the adapter while it lays out, so a list
                // that arrives during a fling first stops the scroll and is then shown. The state
                // view switches to content either way.
                if (binding?.rcy?.scrollState != RecyclerView.SCROLL_STATE_IDLE)
                    binding?.rcy?.stopScroll()
                binding?.rcy?.models = it
                binding?.stateView?.showContent()
            }
        }
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN, and it can arrive whenever the fragment
     * is registered, not only while it is visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedEvent(event: RefreshShowFetterBtnEvent) {
        LogUtils.i("收到要刷新fetter按钮")
        foundChildVM?.checkIfNeedShowFetterBtn()
    }

    /**
     * Only the "guanfangrenwu" tab reacts and reloads with true, false; other tabs ignore the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedRefreshEvent(event: RefreshUnlockRoleEvent) {
        LogUtils.i("收到刷新解锁人物列表事件（可能有新人物解锁）")
        if(curData?.alias.equals("guanfangrenwu")){
            foundChildVM?.getRoleListByCondition(true, false)
        }
    }

    /**
     * Registering in onCreate rather than with the view keeps events arriving while the view is
     * destroyed and rebuilt.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusUtils.register(this)
    }

    /**
     * Pairs with the registration in onCreate so the bus stops delivering to this fragment once it
     * is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }


}
