/*
 * Shows the live chat message list and keeps it in step with paging, live messages and @ mentions.
 * initView sets up the RecyclerView pinned to the end, a scroll listener, the older-page refresh
 * header, the @ hint and click handlers. These handlers reach other shatters through
 * findLiveShatter. setData fills the list from a refresh or an older page, and
 * setDataWhenRefMsgList appends unseen messages; both compare messages by chatMsgId. The live
 * message handler is registered per session under tag plus session id. It is removed, along with
 * any pending scrolls, in onDestroy.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.adapter.addModel
import com.ixbevia.coslove.base.adapter.setModels
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.base.shatter.ShatterCache
import com.ixbevia.coslove.databinding.ShatterWorldChatContentBinding
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.chat.livechat.LiveChatMsgReceive
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.live.LiveRefHeader
import com.ixbevia.coslove.mvp.live.QuoteDetailActivity
import com.ixbevia.coslove.mvp.live.chatworld.holder.RedPacketReceiveViewHolder
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.internalStartActivity
import com.ixbevia.coslove.utils.kt.orDef

/**
 * 直播聊天（世界/私聊）的消息列表。
 *
 * 消息由 [IMsgReqShatter] 请求后经 [setData] 填充；实时消息通过 [LiveChatMsgReceive] 以会话 id
 * 注册的 [LiveChatRecycleViewShatterOnMsgEventHandlerClosure] 送达。
 */
class LiveChatRecycleViewShatter : Shatter() {

    /** 收到新消息时是否滚动到底部，列表停在接近底部时才为 true */
    var isScrollToBottomWhenReceiveMsg = true

    /**
     * Created in initView and null before that, so the scroll code reaches it through safe calls.
     */
    var layoutManager: LinearLayoutManager? = null

    /** 主线程 handler，用于延迟滚动 */
    val handler = Handler(Looper.getMainLooper())

    val binding: ShatterWorldChatContentBinding
        get() = getBinding()

    /**
     * The cast throws if recycleView has no adapter yet.
     */
    val adapter: BindingAdapter
        get() = binding.recycleView.adapter as BindingAdapter

    override fun getLayoutResId(): Int = R.layout.shatter_world_chat_content

    override fun onCreate(intent: Intent?) {
        super.onCreate(intent)
        checkMsgEventObservers()
    }

    override fun onResume() {
        super.onResume()
        // Checked again on resume so the handler is re-added if it was removed while the page
        // lives on. The hasObservers check keeps it from being added twice.
        checkMsgEventObservers()
    }

    override fun initView(view: View, intent: Intent?) {
        super.initView(view, intent)
        // stackFromEnd keeps messages pinned to the bottom while they do not fill the screen.
        layoutManager = LinearLayoutManager(activity).apply { stackFromEnd = true }
        binding.recycleView.isFocusableInTouchMode = false
        binding.recycleView.layoutManager = layoutManager
        (binding.recycleView.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        binding.recycleView.setup(LiveChatRecycleViewShatterInitViewClosure).models = arrayListOf()

        // Any touch on the list hides the keyboard of the bottom input shatter.
        binding.recycleView.setTouchEventListener {
            findLiveShatter<ILiveBottomShatter>()?.hideKeyboard()
        }
        binding.recycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                findLiveShatter<ILiveChatScrollListener>()?.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // For example, with 100 items and the last visible at 96, the gap is 4 ≤ 5 and
                // auto-scroll stays on. With the last visible at 90, the gap is 10 and it turns
                // off.
                val lastVisibleItem = layoutManager?.findLastVisibleItemPosition().orDef()
                // Within 5 items of the end counts as at the bottom, so new messages keep
                // scrolling the list.
                isScrollToBottomWhenReceiveMsg = lastVisibleItem == 0 ||
                    adapter.itemCount - lastVisibleItem <= 5
                // canScrollVertically(1) is false at the very bottom, where every @ tag is
                // cleared.
                if (!recyclerView.canScrollVertically(1)) {
                    clearAitMsgTag()
                }
                findLiveShatter<ILiveChatScrollListener>()?.onScrolled(recyclerView, dx, dy)
            }
        })

        // The callback given to the header requests the older page. The refresh listener only
        // finishes the animation, and setData finishes it again when the page arrives.
        binding.pageRefreshLayout.setRefreshHeader(LiveRefHeader(activity) {
            requestNextPagerMsg()
        })
        binding.pageRefreshLayout.setOnRefreshListener {
            it.finishRefresh()
        }

        binding.atLayout.visibility = View.GONE
        binding.atLayout.setOnClickListener {
            scrollToAitMsg()
        }

        // A long press on a message's msgLayout opens the action popup anchored on that view, with
        // the row's model and position.
        adapter.onLongClick(R.id.msgLayout) { viewId ->
            findLiveShatter<LiveChatItemPopViewShatter>()?.showItemPopView(
                adapter,
                getModel<ChatMsgInfo>(),
                itemView.findViewById(viewId),
                modelPosition
            )
        }
        adapter.onClick(R.id.worldQuoteLayout) {
            val model = getModel<ChatMsgInfo>()
            // Each quote extra is null when the message has no quoteInfo.
            val quoteParams = arrayOf<Pair<String, Any?>>(
                "quoteType" to model.quoteInfo?.quoteType,
                "quoteContent" to model.quoteInfo?.quoteContent,
                "quoteFilePath" to model.quoteInfo?.quoteFilePath
            )
            internalStartActivity(activity, QuoteDetailActivity::class.java, quoteParams)
        }
        // A red packet message opens the packet; the "红包" of a receipt note opens who got what.
        adapter.onClick(R.id.cl_container) {
            findLiveShatter<ILiveRedPacketShatter>()?.openRedPacket(modelPosition, getModel<ChatMsgInfo>())
        }
        adapter.onCustomizeClick(RedPacketReceiveViewHolder.RED_PACKET_TIP_CLICK) { _, _, data ->
            findLiveShatter<ILiveRedPacketShatter>()?.openRedPacketDetail(data as? ChatMsgInfo)
        }
    }

    /**
     * Null when no ILiveParams shatter is found. checkMsgEventObservers then registers nothing.
     */
    private fun sessionId(): String? = findLiveShatter<ILiveParams>()?.getSessionId()

    /**
     * The same key is used to add and remove the handler, so the session id must be the same at
     * both times.
     */
    private fun observerTag(): String = "$tag${sessionId()}"

    /**
     * Registers the message event handler for the current session if it is not registered yet,
     * e.g. after the page was left and the handler removed.
     */
    fun checkMsgEventObservers() {
        val sessionId = sessionId() ?: return
        val tag = observerTag()
        if (!LiveChatMsgReceive.hasObservers(tag)) {
            LiveChatMsgReceive.addLiveMsgReceive(
                tag,
                LiveChatRecycleViewShatterOnMsgEventHandlerClosure(sessionId, this)
            )
        }
    }

    /**
     * 退出页面时移除消息监听和未执行的滚动任务
     */
    fun onClearWhenFinish() {
        LiveChatMsgReceive.removeLiveMsgReceive(observerTag())
        // Passing null removes every pending callback, including a delayed scrollToBottom.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        onClearWhenFinish()
    }

    /**
     * 请求上一页消息，以当前第一条消息为游标
     */
    fun requestNextPagerMsg() {
        // The first ChatMsgInfo is the oldest shown and serves as the paging cursor. With none,
        // the id is null and the timestamp is the current time.
        val firstMsg = adapter.mutable.firstOrNull { it is ChatMsgInfo } as? ChatMsgInfo
        findLiveShatter<IMsgReqShatter>()?.nextPageMsgList(
            firstMsg?.chatMsgId,
            firstMsg?.timestamp.orDef(System.currentTimeMillis()),
            firstMsg?.faultTag.orDef()
        )
    }

    /**
     * Shows [list]. A refresh replaces the whole list; a loaded page keeps the item that was on
     * top in view.
     */
    /**
     * A refresh ([isRefresh]) replaces the list; otherwise [list] is an older page put above the
     * shown messages, keeping the first shown message in place.
     */
    fun setData(isRefresh: Boolean, list: List<ChatMsgInfo>) {
        binding.pageRefreshLayout.finishRefresh()
        layoutManager?.stackFromEnd = true
        // A refresh keeps nothing already shown. Otherwise only ChatMsgInfo models are kept, and
        // any other model type is dropped.
        val shown = if (isRefresh) emptyList() else adapter.mutable.mapNotNull { it as? ChatMsgInfo }
        // Incoming messages already shown are dropped by chatMsgId. For example, a 20-message page
        // overlapping 2 shown ones adds 18.
        val older = list.filter { item -> shown.none { it.chatMsgId == item.chatMsgId } }
        binding.recycleView.setModels((older + shown).toMutableList(), true)
        // Called after setModels, so itemCount is the new count. The list's current top margin is
        // passed along with it.
        findLiveShatter<ILiveChatRecycleViewOpt>()?.setUpContentMarginTop(
            (older + shown).toMutableList(),
            adapter.itemCount,
            binding.recycleView.marginTopOf()
        )
        // Scrolling to older.size puts the previously first message back at the top. For example,
        // 18 added messages move it to index 18. A refresh or an all-duplicate page does not move
        // the list.
        if (!isRefresh && older.isNotEmpty()) {
            layoutManager?.scrollToPositionWithOffset(older.size, 0)
        }
        KLog.i(TAG, "setData isRefresh=$isRefresh size=${list.size}")
    }

    /**
     * Appends the messages of [list] that are not shown yet, e.g. after a reconnect.
     */
    fun setDataWhenRefMsgList(list: List<ChatMsgInfo>) {
        var hasNewMsg = false
        list.forEach { newItem ->
            val exists = adapter.mutable.any { (it as? ChatMsgInfo)?.chatMsgId == newItem.chatMsgId }
            // Unseen messages are appended at the end in list order.
            if (!exists) {
                binding.recycleView.addModel(adapter.itemCount, newItem)
                hasNewMsg = true
            }
        }
        // Cancelling earlier pending scrolls means a burst gives one scroll 200 ms after the last
        // message. Nothing scrolls when the user is reading away from the bottom.
        if (hasNewMsg && isScrollToBottomWhenReceiveMsg) {
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({ scrollToBottom() }, 200)
        }
    }

    fun scrollToBottom() {
        // Scrolling by Int.MAX_VALUE goes as far down as the content allows, without needing the
        // last index.
        binding.recycleView.scrollBy(0, Int.MAX_VALUE)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun notifyItemAll() {
        adapter.notifyDataSetChanged()
    }

    /**
     * Replaces the model at [position] with [data] and rebinds it; see
     * [BindingAdapter.notifyItemChanged].
     */
    fun notifyItemChanged(position: Int, data: ChatMsgInfo?, payload: Boolean = false) {
        adapter.notifyItemChanged(position, data, payload)
    }

    /**
     * 清除所有消息的@标记并隐藏@提示
     */
    fun clearAitMsgTag() {
        // With the hint hidden there is nothing to clear, so the models are not walked.
        if (binding.atLayout.visibility != View.VISIBLE) {
            return
        }
        adapter.mutable.forEach(LiveChatRecycleViewShatterClearAitMsgTagClosure)
        binding.atLayout.visibility = View.GONE
    }

    /**
     * Clears the @ tag of the shown message [msgId]; the @ hint goes away once no shown message
     * mentions this user any more.
     */
    fun clearAitMsgTagWhenReceive(msgId: String?) {
        if (msgId.isNullOrEmpty()) {
            return
        }
        // Only the first message carrying this aitMsgId is edited.
        val index = adapter.mutable.indexOfFirst { (it as? ChatMsgInfo)?.aitMsgId == msgId }
        if (index >= 0) {
            adapter.edit(index, null, LiveChatRecycleViewShatterClearAitMsgTagWhenReceiveClosure)
        }
        // The hint hides only when no shown message still mentions the current member.
        if (aitMsgIndex() < 0) {
            binding.atLayout.visibility = View.GONE
        }
    }

    private fun aitMsgIndex(): Int {
        val uid = UserManager.instance.memberId
        // Index of the topmost message that has an aitMsgId and lists the current member in
        // aitInfoList, or -1.
        return adapter.mutable.indexOfFirst { item ->
            val msg = item as? ChatMsgInfo ?: return@indexOfFirst false
            !msg.aitMsgId.isNullOrEmpty() && msg.aitInfoList?.any { it.userId == uid } == true
        }
    }

    /**
     * 点击@提示时滚动到第一条@我的消息，然后清除@标记
     */
    private fun scrollToAitMsg() {
        val index = aitMsgIndex()
        if (index >= 0) {
            layoutManager?.scrollToPositionWithOffset(index, 0)
        } else {
            scrollToBottom()
        }
        adapter.mutable.forEach(LiveChatRecycleViewShatterInitViewClosure9x1)
        binding.atLayout.visibility = View.GONE
    }

    private fun View.marginTopOf(): Int =
        (layoutParams as? android.view.ViewGroup.MarginLayoutParams)?.topMargin ?: 0

    private fun shatterCacheOf(): ShatterCache? =
        if (fragment == null) shatterManager?.shatterCache else shatterManagerFragment?.shatterCache

    /**
     * Returns null when the cache or the shatter type is missing, so every caller uses safe calls.
     */
    private inline fun <reified T> findLiveShatter(): T? = shatterCacheOf()?.getShatter(T::class.java)

    companion object {
        private const val TAG = "LiveChatRecycleViewShatter"
    }
}
