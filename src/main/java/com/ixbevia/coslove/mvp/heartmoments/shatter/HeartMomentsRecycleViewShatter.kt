/*
 * Shows a chat-style conversation in a RecyclerView hosted by a Shatter. It pages in earlier
 * messages on pull-down, appends live messages, and advances the story to the next conversation
 * step on a timer. initView builds the list, adapter and listeners, and initData watches unlock
 * results from the activity-scoped view model. setData either replaces the whole list or prepends
 * an earlier page returned by HeartMomentsMsgReqShatter. onCreate and onResume register a receiver
 * keyed by tag plus the saved "novelId"; its callbacks append holders, auto-scroll, and post
 * HeartMomentsDetailShatter.jumpNextConversation on msgHandler, and onDestroy clears that handler
 * and unregisters the same key.
 */
package com.ixbevia.coslove.mvp.heartmoments.shatter

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.adapter.ItemBind
import com.ixbevia.coslove.base.adapter.addModel
import com.ixbevia.coslove.base.adapter.anim.AlphaItemAnimation
import com.ixbevia.coslove.base.adapter.anim.OvershootInLeftAnimation
import com.ixbevia.coslove.base.adapter.models
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.HeartMomentsMsg
import com.ixbevia.coslove.databinding.ShatterHeartMomentsRecycleviewBinding
import com.ixbevia.coslove.manager.StoneInfoManager
import com.ixbevia.coslove.mvp.chatlist.isTypeImage
import com.ixbevia.coslove.mvp.chatlist.isTypeNarration
import com.ixbevia.coslove.mvp.chatlist.isTypeText
import com.ixbevia.coslove.mvp.chatlist.isTypeTheaterChapter
import com.ixbevia.coslove.mvp.chatlist.isTypeTheaterEnterTip
import com.ixbevia.coslove.mvp.heartheater.viewmodel.MomentsTheaterDetailViewModel
import com.ixbevia.coslove.mvp.heartmoments.HeartMomentsActivity
import com.ixbevia.coslove.mvp.heartmoments.HeartMomentsMsgReceive
import com.ixbevia.coslove.mvp.heartmoments.IHeartMomentsMsgReceive
import com.ixbevia.coslove.mvp.heartmoments.MomentsLinearLayoutManager
import com.ixbevia.coslove.mvp.heartmoments.holder.AbsHeartMomentsHolder
import com.ixbevia.coslove.mvp.heartmoments.holder.BaseHeartMomentsHolder
import com.ixbevia.coslove.mvp.heartmoments.holder.HeartMomentsFinishTheaterHolder
import com.ixbevia.coslove.mvp.heartmoments.holder.HeartMomentsImageHolder
import com.ixbevia.coslove.mvp.heartmoments.holder.HeartMomentsNarrationHolder
import com.ixbevia.coslove.mvp.heartmoments.holder.HeartMomentsTextHolder
import com.ixbevia.coslove.mvp.heartmoments.holder.HeartMomentsTheaterEnterTipHolder
import com.ixbevia.coslove.mvp.live.LiveRefHeader
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.threadpool.runOnUiThread
import com.hjq.toast.ToastUtils

class HeartMomentsRecycleViewShatter : Shatter() {
    companion object {
        /**
         * Log tag shared by the KLog and Log calls below.
         */
        private const val TAG = "对话式"
    }

    /**
     * Set by every setData call: true after a full refresh, false after an earlier page is
     * prepended. While true, reaching the top never shows the back-to-bottom button.
     */
    private var isRefreshList = false //标识是不是刷新了消息列表

    override fun getLayoutResId(): Int = R.layout.shatter_heart_moments_recycleview

    /**
     * Obtained through the host activity's viewModels, so every shatter of that activity asking
     * for this type gets the same instance.
     */
    internal val viewModel: MomentsTheaterDetailViewModel by lazy {
        activity.viewModels<MomentsTheaterDetailViewModel>().value
    }

    private var layoutManager: MomentsLinearLayoutManager? = null // 线性布局

    /**
     * Runs on the main thread, and every post below first clears all pending callbacks, so only
     * the most recently scheduled jump or status update ever runs.
     */
    private val msgHandler = Handler(Looper.getMainLooper()) //消息事件队列

    /**
     * Used as the fade-in length of items in milliseconds, and as the jump delay when the next
     * conversation has type 5 (otherwise 1000 ms).
     */
    private val itemAnimatorDuration = 200L

    /**
     * Set only on refresh. onScrolled compares it with the loaded holders to tell whether the very
     * start of the conversation is in the list.
     */
    private var firstMsg: HeartMomentsMsg? = null //首条消息，用于判断列表中是否已包含首条消息
    /**
     * Recomputed in onScrolled; smoothScrollToLast scrolls only while it is true, so a reader
     * looking at older messages is not pulled down.
     */
    private var isScrollToBottomWhenReceiveMsg = true //收到消息时是否滚到底部

    private var isHandlerScroll = false //是否已经处理了recycleView停止滚动的逻辑
    private var isHandlerScrollIdea = false  //是否处理了recycleView滚动中的逻辑

    /**
     * Binds lazily through reflection by calling the binding class's static bind(View) on
     * containView, caching the result in viewBinding. It must not be read before containView
     * exists.
     */
    val binding: ShatterHeartMomentsRecycleviewBinding
        get() {
            if (viewBinding == null) {
                val inflate = ShatterHeartMomentsRecycleviewBinding::class.java.getMethod(
                    "bind", View::class.java
                )
                viewBinding =
                    inflate.invoke(null, containView) as ShatterHeartMomentsRecycleviewBinding
            }
            return viewBinding as ShatterHeartMomentsRecycleviewBinding
        }


    /**
     * The cast holds only after initRecycleView has run setup on the RecyclerView.
     */
    val adapter: BindingAdapter
        get() = binding.recycleView.adapter as BindingAdapter


    /**
     * Registers the message receiver so events can reach the list from creation on.
     */
    override fun onCreate(intent: Intent?) {
        super.onCreate(intent)

        // 消息事件监听
        onMsgEventHandler()
    }

    /**
     * Registers again on every resume, using the same key that onDestroy removes.
     */
    override fun onResume() {
        super.onResume()
        // 消息事件监听
        onMsgEventHandler()
    }

    override fun initView(view: View?, intent: Intent?) {
        super.initView(view, intent)
        initRecycleView()
    }

    /**
     * Order matters here: the layout manager is set before setup, and setup must run before the
     * adapter getter is used for the animation and listeners.
     */
    private fun initRecycleView() {
        //线性布局
        layoutManager = MomentsLinearLayoutManager(activity)
        binding.recycleView.isFocusableInTouchMode = false
        binding.recycleView.layoutManager = layoutManager

        // Paging is driven by the header callback, which asks for the page before the first loaded
        // message. The refresh listener just ends the refresh state at once.
        binding.smartRefreshLayout.setRefreshHeader(LiveRefHeader(activity) {
            requestNextPagerMsg()
        })
        binding.smartRefreshLayout.setOnRefreshListener {
            it.finishRefresh()
        }

        //关闭默认item的change动画
        (binding.recycleView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false

        //recycleView适配器
        binding.recycleView.setup(HeartMomentsRecycleViewShatterInitRecycleViewClosure3).models = arrayListOf()
        // New items fade from alpha 0 to 1 over 200 ms. insertElseMsg may switch this to
        // OvershootInLeftAnimation, and later inserts switch it back.
        adapter.setAnimation(AlphaItemAnimation(0F, 1F, itemAnimatorDuration))

        //recycleView绘制监听，用于判断recyclerView的item是否填满了一屏
        binding.recycleView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Example: with 10 items (lastIndex 9) and position 6 as the last fully visible
                // one, 6 < 9 means the content overflows the screen. The listener then removes
                // itself, so stackFromEnd is set only once; a null layout manager counts as
                // position 0.
                val isFull = (layoutManager?.findLastCompletelyVisibleItemPosition() ?: 0) < adapter.lastIndex
                if (isFull) {
                    handlerWhenItemsFullScreen() //消息填满一屏的处理逻辑
                    binding.recycleView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })


        // RecycleView的滚动监听处理,
        // 当收到消息后滚动添肯定要滚到底部，但是像上滑动看消息时就不要滚到底部
        binding.recycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                //列表还能向上滚动时，隐藏回到底部按钮
                if (binding.recycleView.canScrollVertically(-1)) {

                    val btnScrollToBottom =
                        (activity as? HeartMomentsActivity)?.binding?.btnScrollToBottom

                    // The button is hidden on any scroll-state change while away from the top; the
                    // flag is set and cleared around the change in the same call.
                    if (!isHandlerScroll && btnScrollToBottom?.visibility == View.VISIBLE) {
                        isHandlerScroll = true
                        //用于返回底部，停止滚动时隐藏
                        btnScrollToBottom.visibility = View.GONE

                        isHandlerScroll = false
                    }
                }

            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // 收到消息后，如果当前没有滑动到底部，就不滚动消息列表
                val lastVisPos = layoutManager?.findLastVisibleItemPosition() ?: 0
                // Example: with 20 items and last visible position 16, 20 - 16 = 4 ≤ 5, so new
                // messages auto-scroll; at position 12 the gap is 8, so they do not.
                isScrollToBottomWhenReceiveMsg = if (lastVisPos == 0) {
                    true
                } else {
                    adapter.itemCount - lastVisPos <= 5
                }

                // Reached only when the list cannot scroll up further, i.e. the top item is
                // showing.
                if (!binding.recycleView.canScrollVertically(-1)) { // 已在列表顶部

                    val btnScrollToBottom =
                        (activity as? HeartMomentsActivity)?.binding?.btnScrollToBottom


                    // isToTopShouldEnter is true when no loaded holder has firstMsg's chatMsgId.
                    // The button appears only when the first message is loaded and the last
                    // setData was a prepend rather than a refresh.
                    if (!isHandlerScrollIdea) {
                        //列表中已包含首条消息时显示回到底部按钮

                        val isToTopShouldEnter =
                            adapter.mutable.filterIsInstance<AbsHeartMomentsHolder>()
                                .firstOrNull { it.data.chatMsgId == firstMsg?.chatMsgId } == null

                        isHandlerScrollIdea = true

                        if (!isRefreshList && !isToTopShouldEnter) {
                            btnScrollToBottom?.visibility = View.VISIBLE
                        }

                        isHandlerScrollIdea = false
                    }

                }
            }
        })


        //点击监听
        adapter.onClick(R.id.btnRePlayTheater) {
            // Reads the data of the clicked item. The replay is aborted with a toast when
            // HeartMomentsDetailShatter is absent or its chapterList holds no entry with that
            // chapterId.
            val lastConItem = getModel<AbsHeartMomentsHolder>().data

            if (it != R.id.btnRePlayTheater) return@onClick
            // 获取当前项的章节信息，章节不存在时提示已下架
            this@HeartMomentsRecycleViewShatter.findShatter<HeartMomentsDetailShatter>()?.chapterList?.firstOrNull {
                it.chapterId == lastConItem.chapterId
            } ?: run {
                ToastUtils.show("该章节已下架")
                return@onClick
            }

            // A null chatMsgId is sent as an empty string; the closure receives this shatter and
            // the clicked item's data to handle the result.
            viewModel.resourceList(
                lastConItem.chatMsgId ?: "",
                HeartMomentsRecycleViewShatterInitRecycleViewClosure6x2(this@HeartMomentsRecycleViewShatter, lastConItem)
            )
        }

        //自定义管理的事件
        adapter.onCustomizeClick(
            "unlockConversation", "ShowLookOverAnimFinish", "onItemEnterAnimationEnd"
        ) { key, position, data ->
            val novelId = getSaveData("novelId") as String?
            when (key) {
                "unlockConversation" -> {
                    // Stone info is requested first, and only a non-null result is passed on,
                    // together with the message, novelId and adapter position.
                    KLog.i(TAG, "点击解锁图片，position=$position")

                    data as HeartMomentsMsg
                    StoneInfoManager.requestStoneInfo {
                        it?.let(HeartMomentsRecycleViewShatterInitRecycleViewClosure7x1(
                            data, this@HeartMomentsRecycleViewShatter, novelId, position
                        ))
                    }
                }

                "ShowLookOverAnimFinish" -> {
                    // Reports the look-over of this image message with the arguments 1 and true;
                    // the closure gets the position and message to update the item afterwards.
                    viewModel.lookOverImageMsg(
                        novelId, (data as HeartMomentsMsg).chatMsgId, data.lookOverUrl, 1, true,
                        HeartMomentsRecycleViewShatterInitRecycleViewClosure7x2(
                            this@HeartMomentsRecycleViewShatter, position, data
                        )
                    )
                }

                "onItemEnterAnimationEnd" -> {

                    // Records that the amount animation has been shown for this message, so it is
                    // tied to the item's entry animation finishing.
                    viewModel.updateIsShowAmountAnim(
                        novelId, (data as HeartMomentsMsg).chatMsgId, true
                    )

                }

                else -> {}
            }
        }
    }


    override fun initData(intent: Intent?) {
        super.initData(intent)
        // Observed with this shatter as lifecycle owner. Null results are ignored.
        viewModel.unlockConversationLd.observe(this@HeartMomentsRecycleViewShatter) {
            KLog.i(TAG, "解锁图片成功 = $it")
            it ?: return@observe

            // The position is searched again by chatMsgId among the holder models. Example: passed
            // position 3 but the id is found at index 5 → index 5 is edited; if the id is not
            // found, position 3 is kept.
            val indexOfFirst: Int? = adapter.mutable.filterIsInstance<AbsHeartMomentsHolder>()
                .indexOfFirst { data -> data.data.chatMsgId == it.chatMsgId }
                .let { index -> if (index == -1) null else index }

            var positionTemp = it.position

            if (indexOfFirst != null && indexOfFirst != positionTemp) {
                KLog.i(TAG, "根据msgId找出来的 position 和最初传进来的不一样，以找出来的为准")
                positionTemp = indexOfFirst
            }


            //更新解锁的消息
            adapter.edit(positionTemp, null, HeartMomentsRecycleViewShatterInitDataClosure1x1(it))

            // The view holder is looked up by the originally passed position. Image models get
            // their follow-up 500 ms later on the UI thread.
            val childViewHolder =
                binding.recycleView.findViewHolderForAdapterPosition(it.position) as BindingAdapter.BindingViewHolder?
            val model = childViewHolder?.getModelOrNull<ItemBind>()
            //图片消息延迟处理
            if (model is HeartMomentsImageHolder) {
                runOnUiThread(500L, HeartMomentsRecycleViewShatterInitDataClosure1x2(model, childViewHolder))
            }
        }


    }

    /**
     * Uses the first loaded message's timestamp as the paging point, or the current time when the
     * list is empty or the timestamp is null. The page comes back through setData with isRefresh
     * false.
     */
    private fun requestNextPagerMsg(scrollToBottom: Boolean = false) {
        val firstMsg = currFistMsg
        val firstMsgTime = firstMsg?.timestamp ?: System.currentTimeMillis()

        this.findShatter<HeartMomentsMsgReqShatter>()?.nextPageMsgList(firstMsgTime)
    }

    /**
     * Skips non-holder models and takes the data of the first AbsHeartMomentsHolder, or null when
     * there is none.
     */
    private val currFistMsg: HeartMomentsMsg?
        get() {
            return adapter.mutable.filterIsInstance<AbsHeartMomentsHolder>().getOrNull(0)?.data
        }

    /**
     * Indexes the filtered holder list with the adapter's lastIndex and yields null when that
     * index is out of range.
     */
    val currLastMsg: HeartMomentsMsg?
        get() {
            return adapter.mutable.filterIsInstance<AbsHeartMomentsHolder>()
                .getOrNull(adapter.lastIndex)?.data
        }

    val itemCount: Int
        get() = adapter.itemCount


    /**
     * RecycleView中的消息填满一屏了的处理
     */
    private fun handlerWhenItemsFullScreen() {
        (binding.recycleView.layoutManager as? MomentsLinearLayoutManager)?.stackFromEnd = true
        // stackFromEnd, set just above, anchors the layout at the bottom so the newest message
        // sits at the screen's lower edge once the items overflow.
        Log.i(TAG, "消息满一屏了，animationEnabled = true")
    }

    /**
     * Receives pages from the request side. A refresh replaces all models and jumps to the bottom;
     * otherwise the list is inserted above the existing items.
     */
    fun setData(isRefresh: Boolean, list: MutableList<AbsHeartMomentsHolder>, firstMsg: HeartMomentsMsg?) {

        isRefreshList = isRefresh

        val adapterList = adapter.mutable.filterIsInstance<AbsHeartMomentsHolder>()

        if (isRefresh) {
            this.firstMsg = firstMsg

            //刷新
            binding.recycleView.models = list
            // Posted so the fullness check runs after the new models have been laid out.
            binding.recycleView.post {
                //如果ItemView填满了一屏就从底部开始布局
                if (layoutManager?.findLastCompletelyVisibleItemPosition() ?: 0 < adapter.lastIndex) {
                    handlerWhenItemsFullScreen()
                }
            }

            //滚动到最底下
            scrollToBottom()
        } else {


            // Any exception in the duplicate check is swallowed, so the page is still prepended.
            runCatching {

                //新数据的最后一条与列表中首条文本消息相同时去掉重复的这条
                val listLast = list.getOrNull(list.lastIndex)?.data
                // Example: the new page is [A, B, C] and the first text message in the list is C →
                // C is dropped and [A, B] go in at index 0. An empty or null chatMsgId never
                // counts as a duplicate.
                if (!listLast?.chatMsgId.isNullOrEmpty() && listLast?.chatMsgId == adapterList.filter { isTypeText(it.data.chatMsgType) }
                        .getOrNull(0)?.data?.chatMsgId) {
                    list.removeAt(list.lastIndex)
                }
            }

            //加载更多,插入数据到顶部
            adapter.addModels(list, index = 0)
        }

    }


    /**
     * 聚合处理所有的消息事件
     */
    private fun onMsgEventHandler() {
        // The same key is rebuilt in onDestroy to unregister this receiver.
        val sessionId = getSaveData("novelId") as String?
        val key = tag + sessionId

        HeartMomentsMsgReceive.addHeartMomentMsgReceive(key, object : IHeartMomentsMsgReceive {
            // The sessionId argument is not used; the reload is delegated to
            // HeartMomentsMsgReqShatter.
            override fun refreshMsgList(sessionId: String) {
                this@HeartMomentsRecycleViewShatter.findShatter<HeartMomentsMsgReqShatter>()
                    ?.refreshMsgList()
            }

            //修改当条聊天列表消息
            override fun replaceChatBarMsg(msg: String) {
                // Only edits index 0, and only when that model is a narration holder; otherwise
                // nothing happens.
                adapter.mutable.getOrNull(0) as? HeartMomentsNarrationHolder ?: return
                adapter.edit(0, null, HeartMomentsRecycleViewShatterOnMsgEventHandlerReplaceChatBarMsgClosure1x1(msg))
            }

            // Appends at the end, scrolls, then schedules the next conversation step.
            override fun insertNarrationMsg(msg: HeartMomentsMsg) {
                binding.recycleView.addModel(
                    adapter.itemCount, HeartMomentsNarrationHolder(msg)
                )

                //更新上一条消息的底边距
                updateLastPreMsgMargin(msg, lastPreMsg)

                //收到消息，自动上滑
                smoothScrollToLast()

                //延迟跳转聊天列表的下一条消息
                this@HeartMomentsRecycleViewShatter.findShatter<HeartMomentsDetailShatter>()
                    ?.let { shatter ->
                        //下一条对话类型为5时按item动画时长延迟
                        val delay = if (shatter.nextConversation?.type == 5) {
                            // Type 5 waits only as long as the item fade, e.g. 200 ms instead of
                            // 1000 ms.
                            itemAnimatorDuration
                        } else {
                            1000L
                        }

                        // Drops any earlier pending jump or status update so a single next step is
                        // queued.
                        msgHandler.removeCallbacksAndMessages(null)
                        msgHandler.postDelayed({
                            shatter.jumpNextConversation()
                        }, delay)
                    }
            }

            // Restores the fade animation first, because insertElseMsg may have swapped in the
            // overshoot one.
            override fun insertInputIngMsg(msg: HeartMomentsMsg) {
                if (adapter.itemAnimation !is AlphaItemAnimation) {
                    adapter.setAnimation(AlphaItemAnimation(0F, 1F, itemAnimatorDuration))
                }

                //显示消息
                var holder: BaseHeartMomentsHolder? = null
                // Only image and text types get a holder; any other type returns early with
                // nothing added and no status update scheduled.
                when {
                    isTypeImage(msg.chatMsgType) -> {
                        holder = HeartMomentsImageHolder(msg)
                    }

                    isTypeText(msg.chatMsgType) -> {
                        holder = HeartMomentsTextHolder(msg)
                    }
                }
                if (holder == null) {
                    return

                } else {
                    binding.recycleView.addModel(adapter.itemCount, holder)

                    //更新上一条消息的底边距
                    updateLastPreMsgMargin(msg, lastPreMsg)

                    //收到消息，自动上滑
                    smoothScrollToLast()
                }

                //联动更新这条消息状态
                msgHandler.removeCallbacksAndMessages(null)
                // After one second a copy with isInputIng false goes through updateMsg, which
                // edits the item and then schedules the next conversation jump.
                msgHandler.postDelayed({
                    val clone = msg.copy(isInputIng = false)
                    updateMsg(clone)
                }, 1000L)
            }

            // The user's own message is always shown as text, and no next-step jump is scheduled
            // here.
            override fun insertSelfMsg(msg: HeartMomentsMsg) {
                //显示消息
                binding.recycleView.addModel(adapter.itemCount, HeartMomentsTextHolder(msg))

                //更新上一条消息的底边距
                updateLastPreMsgMargin(msg, lastPreMsg)

                //收到消息，自动上滑
                smoothScrollToLast()
            }

            override fun insertElseMsg(msg: HeartMomentsMsg) {

                //显示消息
                var holder: AbsHeartMomentsHolder? = null
                // The checks run in order and the first type that matches wins; unmatched types
                // add nothing.
                when {
                    isTypeImage(msg.chatMsgType) -> {
                        holder = HeartMomentsImageHolder(msg)
                    }

                    isTypeText(msg.chatMsgType) -> {
                        holder = HeartMomentsTextHolder(msg)
                    }

                    isTypeTheaterChapter(msg.chatMsgType) -> {
                        holder = HeartMomentsFinishTheaterHolder(msg)
                    }

                    isTypeNarration(msg.chatMsgType) -> {
                        holder = HeartMomentsNarrationHolder(msg)
                    }

                    isTypeTheaterEnterTip(msg.chatMsgType) -> {
                        holder = HeartMomentsTheaterEnterTipHolder(msg)
                    }

                }
                if (holder == null) {
                    return

                } else {
                    //剧情只运行第一条消息时候的特殊设定
                    when {
                        // When a narration is the very first item, it slides in with an overshoot
                        // instead of fading.
                        holder is HeartMomentsNarrationHolder && adapter.itemCount == 0 -> {
                            adapter.setAnimation(OvershootInLeftAnimation())
                        }
                    }

                    binding.recycleView.addModel(adapter.itemCount, holder)

                    //更新上一条消息的底边距
                    updateLastPreMsgMargin(msg, lastPreMsg)

                    //收到消息，自动上滑
                    smoothScrollToLast()

                    //进入剧场提示消息不自动跳转
                    if (holder is HeartMomentsTheaterEnterTipHolder) {
                        // The theater-enter tip waits for user action, so no jump is scheduled.
                        return
                    }

                    // The jump is scheduled only when the message asks for it.
                    if (msg.autoJumpNextCon) {
                        //延迟跳转聊天列表的下一条消息
                        this@HeartMomentsRecycleViewShatter.findShatter<HeartMomentsDetailShatter>()
                            ?.let { shatter ->

                                if (adapter.itemCount > 1 && adapter.itemAnimation !is AlphaItemAnimation) {
                                    // Swaps back to the fade once more than one item exists, so
                                    // only the first item uses the overshoot.
                                    adapter.setAnimation(
                                        AlphaItemAnimation(
                                            0F, 1F, itemAnimatorDuration
                                        )
                                    )
                                }

                                //下一条对话类型为5时按item动画时长延迟
                                val delay = if (shatter.nextConversation?.type == 5) {
                                    itemAnimatorDuration
                                } else {
                                    1000L
                                }

                                msgHandler.removeCallbacksAndMessages(null)
                                msgHandler.postDelayed({
                                    shatter.jumpNextConversation()
                                }, delay)
                            }
                    }
                }
            }

            override fun updateMsg(msg: HeartMomentsMsg) {

                // Edits the item whose chatMsgId matches msg, falling back to the last adapter
                // position when no such item is found.
                val msgIndex = adapter.mutable.indexOfLast {
                    msg.chatMsgId != null && (it as? AbsHeartMomentsHolder)?.data?.chatMsgId == msg.chatMsgId
                }
                // indexOfLast picks the latest match when ids repeat. A message with a null
                // chatMsgId never matches, so it always edits the last position.
                adapter.edit(
                    if (msgIndex == -1) adapter.lastIndex else msgIndex, null,
                    HeartMomentsRecycleViewShatterOnMsgEventHandlerUpdateMsgClosure1x1(msg)
                )

                //延迟跳转聊天列表的下一条消息
                this@HeartMomentsRecycleViewShatter.findShatter<HeartMomentsDetailShatter>()?.let { shatter ->
                    //下一条对话类型为5时按item动画时长延迟
                    val delay = if (shatter.nextConversation?.type == 5) itemAnimatorDuration else 1000L

                    // Every update reschedules the jump, replacing any pending one.
                    msgHandler.removeCallbacksAndMessages(null)
                    msgHandler.postDelayed({
                        shatter.jumpNextConversation()
                    }, delay)
                }
            }

        })
    }

    /**
     * Data of the second-to-last model, or null when fewer than two items exist or that model is
     * not a holder.
     */
    private val lastPreMsg: HeartMomentsMsg?
        get() {
            return (adapter.mutable.getOrNull(adapter.lastIndex - 1) as? AbsHeartMomentsHolder)?.data
        }

    /**
     * Data of the last model, or null when the list is empty or that model is not a holder.
     */
    val lastMsg: HeartMomentsMsg?
        get() {
            return (adapter.mutable.getOrNull(adapter.lastIndex) as? AbsHeartMomentsHolder)?.data
        }

    private fun updateLastPreMsgMargin(curMsg: HeartMomentsMsg, preMsg: Any?) {

    }

    /**
     * Needs at least two items (lastIndex > 0). The 200 ms wait equals the item fade time before
     * the smooth scroll to the end starts.
     */
    fun smoothScrollToLast() {
        if (adapter.lastIndex > 0 && isScrollToBottomWhenReceiveMsg) {
            binding.recycleView.postDelayed({
                binding.recycleView.smoothScrollToPosition(adapter.lastIndex)
            }, 200)
        }
    }

    fun scrollToBottom() {
        // RecyclerView limits scrollBy to the scrollable range, so Int.MAX_VALUE jumps straight to
        // the end without a position lookup.
        binding.recycleView.scrollBy(0, Int.MAX_VALUE)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Pending jumps and status updates are cleared so none run after destruction.
        msgHandler.removeCallbacksAndMessages(null)

        val sessionId = getSaveData("novelId") as String?
        val key = tag + sessionId
        HeartMomentsMsgReceive.removeHeartMomentMsgReceive(key)
    }

}
