/*
 * Shows a chat's messages in a RecyclerView and keeps its scroll position, refresh timing and an
 * adjustable edge view in step with the keyboard, audio playback and incoming messages. onCreate
 * registers the AI message receiver and event-bus handlers and observes the player. initView
 * builds the adapter and layout manager and wires the layout, scroll and touch listeners.
 * Rebuilds, refreshes and scrolls are posted on two main-thread handlers and guarded by
 * in-progress flags, so repeated calls collapse into one post. Other shatters reach this one
 * through shatter events and the shared ShatterCache, and the edge view's size follows the
 * switchCJMS flag stored per role.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONArray
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.bus.EventBusBean
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.base.shatter.ShatterCache
import com.ixbevia.coslove.bean.AppearNovel
import com.ixbevia.coslove.databinding.ShatterChatCenterMsgBinding
import com.ixbevia.coslove.manager.TimeManager
import com.ixbevia.coslove.manager.chat.MsgType
import com.ixbevia.coslove.manager.chat.aichat.AIChatMsgListener
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.db.bean.RoleInfo
import com.ixbevia.coslove.mvp.chat.ChatDetailActivity
import com.ixbevia.coslove.mvp.chat.ChatDetailAdapter
import com.ixbevia.coslove.mvp.chat.FixLinearLayoutManager
import com.ixbevia.coslove.mvp.chatlist.isTypeImage
import com.ixbevia.coslove.mvp.chatlist.isTypeText
import com.ixbevia.coslove.mvp.chatlist.isTypeVoice
import com.ixbevia.coslove.player.CosPlayer
import com.ixbevia.coslove.player.PlaybackStage
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.keyboardmutual.KeyboardSp
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.addUid
import com.ixbevia.coslove.utils.kt.eventBus
import com.ixbevia.coslove.utils.kt.getDp2px
import com.ixbevia.coslove.utils.kt.orDef
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.UUID

class AIChatRecycleViewShatter : BaseChatShatter() {
    private var layoutManager: FixLinearLayoutManager? = null

    private var chatDetailAdapter: ChatDetailAdapter? = null
    var longClickListener: MsgItemLongClickShatter.OnItemChildLongClickListener? = null

    /**
     * Set while a scrollToBottom post is pending; further calls return at once until that post
     * runs or scheduling fails.
     */
    private var isScrollToBottomIng = false

    /**
     * Set while a notifyDataSetChanged post is pending, so calls made before it runs are dropped.
     */
    private var isNotifyDataSetChangedIng = false

    /**
     * Role description from the last KEY_UPDATE_ROLE_INFO event; when it is not empty, submitList
     * puts an introduction item built from it near the head of the list.
     */
    internal var description: String? = null

    /**
     * Public so code outside this class can post on it; submitList removes every message queued on
     * it.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Used only for scrollToBottom posts, so clearing it leaves rebuilds and refreshes on handler
     * untouched.
     */
    private val handler1 = Handler(Looper.getMainLooper())

    /**
     * Tags refresh posts, so notifyDataSetChanged can drop only its own pending post.
     */
    private val notifyToken = Any()

    /** Token of the scroll that message events post on handler. */
    val scrollToken = Any()

    val adapter: ChatDetailAdapter?
        get() = chatDetailAdapter

    /**
     * Edge size in pixels for 430 dp; setReduceSize falls back to it when the new size is zero or
     * negative.
     */
    private val DEFAULT_EDGE_SIZE = getDp2px(430f)

    /**
     * Last size passed to setReduceSize; each new size is applied as a difference from this one.
     */
    private var reduceSize = 0f

    // Bound by reflection on the container view the first time it is read
    private val binding: ShatterChatCenterMsgBinding
        get() {
            // viewBinding is held by the base class, so bind is invoked once and later reads reuse
            // the result.
            if (viewBinding == null) {
                val bind = ShatterChatCenterMsgBinding::class.java.getMethod("bind", View::class.java)
                viewBinding = bind.invoke(null, containView) as ShatterChatCenterMsgBinding
            }
            return viewBinding as ShatterChatCenterMsgBinding
        }

    override fun getLayoutResId(): Int {
        return R.layout.shatter_chat_center_msg
    }

    override fun onCreate(intent: Intent?) {
        super.onCreate(intent)
        onMsgEventHandler()
        EventBusUtils.register(this)
        // Skips stages whose song name matches that activity name; PLAYING and IDLE refresh the
        // list, and every other stage is ignored.
        val onPlaybackStage: (PlaybackStage) -> Unit = onStage@{
            if (it.songInfo?.songName == "AudioTapePlayingActivity") {
                return@onStage
            }
            if (it.stage == "PLAYING" || it.stage == "IDLE") {
                notifyDataSetChanged()
            }
        }
        // The observation is tied to this shatter's lifecycle.
        CosPlayer.with().playbackState()
            .observe(this, AIChatRecycleViewShatterSamAndroidxLifecycleObserverClosure0(onPlaybackStage))
    }

    override fun onResume() {
        super.onResume()
        // Registers the message receiver again on each resume, under the same key used in
        // onCreate.
        onMsgEventHandler()
    }

    override fun initView(view: View, intent: Intent?) {
        super.initView(view, intent)

        chatDetailAdapter = ChatDetailAdapter(activity, arrayListOf()).also {
            it.nickname = nickname
        }
        // Role and avatar come from the base class; a KEY_UPDATE_ROLE_INFO event copies them to
        // the adapter again later.
        chatDetailAdapter?.role = role
        chatDetailAdapter?.avatar = avatar

        layoutManager = FixLinearLayoutManager(activity).apply {
            stackFromEnd = true  // 从底部开始布局
        }
        binding.recycleView.isFocusableInTouchMode = false
        binding.recycleView.layoutManager = layoutManager
        // Change animations are off so items refreshed in place do not flash; the cast expects the
        // default animator to still be installed.
        val itemAnimator = binding.recycleView.itemAnimator
        (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        binding.recycleView.addItemDecoration(AIChatRecycleViewShatterInitViewClosure())
        binding.recycleView.adapter = chatDetailAdapter

        // A smaller bottom than before means the view shrank, as when the keyboard opens; the list
        // then scrolls to its end unless an item is in multi-select.
        binding.recycleView.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            if (bottom < oldBottom) {
                val find = chatDetailAdapter?.items?.find { it.multiSelect }
                if (null == find) {
                    scrollToBottom()
                }
            }
        }


        binding.recycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // isUserScrolling turns true only when a drag starts from rest and stays true until
            // the list is idle again, so scrolls started from code do not resize the edge.
            private var lastScrollState = RecyclerView.SCROLL_STATE_IDLE
            private var isUserScrolling = false
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (lastScrollState == RecyclerView.SCROLL_STATE_IDLE
                    && newState == RecyclerView.SCROLL_STATE_DRAGGING
                ) {
                    isUserScrolling = true
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isUserScrolling = false
                }

                lastScrollState = newState
            }

            // While switchCJMS is on for this role and the user is scrolling, moving toward older
            // items (dy < 0) shrinks the edge to 30 dp, and any other move grows it to 430 dp.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (KvModel.switchCJMS.get(addUid(role))!! && isUserScrolling) {
                    if (dy < 0) { //上滑
                        binding.edgeView.animateEdgeSize(0, getDp2px(30f))
                    } else { //下滑
                        binding.edgeView.animateEdgeSize(0, getDp2px(430f))
                    }
                }
            }

        })

        // Touching the list hides the keyboard in the bottom shatter, if one is cached.
        binding.recycleView.setTouchEventListener {
            getBottomShatter()?.hideKeyboard()
        }
    }


    private fun onMsgEventHandler() {
        // The key joins this shatter's tag with the saved role id, so each role gets its own
        // receiver; a missing id hands the callback an empty string.
        val roleId = getSaveData("role") as String?
        AIChatMsgListener.addLiveMsgReceive("$tag$roleId", AIChatRecycleViewShatterOnMsgEventHandlerClosure(roleId.orEmpty(), this))
    }


    fun findFirstVisibleItemPosition(): Int {
        val layoutManager = binding.recycleView.layoutManager as LinearLayoutManager
        return layoutManager.findFirstVisibleItemPosition()
    }

    fun findViewHolderForAdapterPosition(position: Int): RecyclerView.ViewHolder? {
        return binding.recycleView.findViewHolderForAdapterPosition(position)
    }

    override fun onShatterEvent(key: String, data: Any?) {
        super.onShatterEvent(key, data)
        // Entering multi-select passes the target to the adapter. Leaving with isNotify set clears
        // it using the first selected item's target; leaving without isNotify changes nothing
        // here.
        if ("KEY_UPDATE_SELECT_STATE" == key && data != null) {
            val selectState = data as SelectState
            if (selectState.isMultiSelect) {
                chatDetailAdapter?.notifyMultiSelect(true, selectState.selectFor)
            } else if (selectState.isNotify) {
                val find = chatDetailAdapter?.items?.find { it.multiSelect }
                if (null != find)
                    chatDetailAdapter?.notifyMultiSelect(false, find.multiSelectFor)
            }
        }

        if ("KEY_UPDATE_ROLE_INFO" == key && data != null) {
            val roleInfo = data as RoleInfo
            // These values come from the base class fields, not from roleInfo; only the
            // description is read from the event data.
            chatDetailAdapter?.role = role
            chatDetailAdapter?.nickname = nickname
            chatDetailAdapter?.avatar = avatar

            description = roleInfo.description
        }

        if ("KEY_UPDATE_ROLE_ONLY" == key && data != null) {
            // Changes the adapter's role and nothing else.
            val roleOnly = data as String
            chatDetailAdapter?.role = roleOnly
        }
    }


    fun scrollToBottom(delayMillis: Long = 300) {
        // A call made while a scroll is pending is dropped, not rescheduled.
        if (isScrollToBottomIng) return
        try {
            isScrollToBottomIng = true
            handler1.removeCallbacksAndMessages(null)
            handler1.postDelayed({
                // Scrolls only when the list is idle, so a user's drag is not overridden; the list
                // clips the Int.MAX_VALUE offset at its end. The flag is cleared either way.
                if (binding.recycleView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    binding.recycleView.scrollBy(0, Int.MAX_VALUE)
                }
                isScrollToBottomIng = false
            }, delayMillis)
        } catch (e: Exception) {
            e.printStackTrace()
            isScrollToBottomIng = false
        }
    }

    private fun getBottomShatter(): AIChatBottomShatter? {
        // Null when the selected manager has no cache.
        val shatterCache = shatterCacheOf() ?: return null
        return shatterCache.findShatter<AIChatBottomShatter>()
    }

    private fun shatterCacheOf(): ShatterCache? {
        // A shatter hosted in a fragment uses the fragment manager's cache; otherwise the activity
        // manager's cache is used.
        return if (fragment == null) shatterManager?.shatterCache else shatterManagerFragment?.shatterCache
    }

    /**
     * Looks a shatter up by its class simple name; for interfaces falls back to the first cached instance of the type.
     */
    private inline fun <reified T : Shatter> ShatterCache.findShatter(): T? {
        val tag = T::class.java.simpleName
        var shatter = getShatter(tag)
        if (shatter == null && T::class.java.isInterface) {
            // The found instance is stored under the interface's name, so the next lookup finds it
            // through getShatter directly.
            shatter = cacheMap.entries.firstOrNull { it.value is T }?.value ?: return null
            (cacheMap as MutableMap<String, Shatter>)[tag] = shatter
        }
        return shatter as? T
    }

    fun notifyDataSetChanged() {
        // Calls made before the pending post runs are dropped.
        if (isNotifyDataSetChangedIng) return
        isNotifyDataSetChangedIng = true
        try {
            handler.removeCallbacksAndMessages(notifyToken)
            // Posted for the current uptime, so it runs after messages already queued on the main
            // looper. The refresh is skipped, not retried, while the list scrolls or lays out, and
            // the flag is cleared either way.
            handler.postAtTime({
                if (binding.recycleView.scrollState == RecyclerView.SCROLL_STATE_IDLE && !binding.recycleView.isComputingLayout
                ) {
                    chatDetailAdapter?.notifyDataSetChanged()
                }
                isNotifyDataSetChangedIng = false
            }, notifyToken, SystemClock.uptimeMillis())
        } catch (e: Exception) {
            e.printStackTrace()
            isNotifyDataSetChangedIng = false
        }
    }

    /**
     * The list is cleared at once, but the rebuild runs in a main-thread post. Any post still
     * pending on handler is dropped, so only the last call's data is shown. If the view is
     * scrolling or laying out when the post runs, the scroll is stopped and the rebuild is posted
     * again.
     */
    fun submitList(data: List<ChatMsgInfo>) {
        try {
            chatDetailAdapter?.submitList(null)
            handler.removeCallbacksAndMessages(null)
            // The pending refresh was removed above, so its flag is reset here; otherwise
            // notifyDataSetChanged would return early on every later call.
            isNotifyDataSetChangedIng = false
            handler.post {
                if (binding.recycleView.scrollState == RecyclerView.SCROLL_STATE_IDLE && !binding.recycleView.isComputingLayout
                ) {
                    val newData = arrayListOf<ChatMsgInfo>()

                    // Head items are built only inside ChatDetailActivity, in this order: first
                    // notice, role introduction, cached theater item, then the given messages.
                    if (activity is ChatDetailActivity) {
                        // The notice is kept in curFirstNotice so hideFirstNotice can blank it
                        // later.
                        val checkedIfNeedShowFirstNotice = checkIfNeedShowFirstNotice(data)
                        if (checkedIfNeedShowFirstNotice) {
                            val firstNotice = ChatMsgInfo().apply {
                                this.chatMsgId = UUID.randomUUID().toString()
                                this.timestamp = TimeManager.currentTimeMillis()
                                this.chatMsgType =
                                    MsgType.CHAT_TYPE_CHAT_FIRST_NOTICE.value
                                this.content = "内容由AI生成，请注意甄别"
                            }
                            this.curFirstNotice = firstNotice
                            newData.add(firstNotice)
                        }

                        val roleInfo = ChatMsgInfo().apply {
                            this.chatMsgId = UUID.randomUUID().toString()
                            this.timestamp = TimeManager.currentTimeMillis()
                            this.chatMsgType =
                                MsgType.CHAT_TYPE_INTRODUCE.value
                            this.roleDescription = this@AIChatRecycleViewShatter.description ?: ""
                        }
                        // The introduction item is always built but is added only when the
                        // description has text.
                        if (!description.isNullOrEmpty()) {
                            newData.add(roleInfo)
                        }

                        // A null role reads the cache under an empty key. Parse errors are
                        // swallowed by runCatching, so a bad cache only leaves out the theater
                        // item.
                        val cacheChatMsgTheaterJson = KvModel.cacheChatMsgTheaterJson.get(role ?: "")
                        if (cacheChatMsgTheaterJson.isNotEmpty()) {
                            runCatching {
                                val appearNovels = JSONArray.parseArray(
                                    cacheChatMsgTheaterJson,
                                    AppearNovel::class.java
                                )
                                val chatMsgInfo = ChatMsgInfo().apply {
                                    this.chatMsgId = UUID.randomUUID().toString()
                                    this.appearNovels = appearNovels
                                    this.chatMsgType =
                                        MsgType.CHAT_TYPE_THEATER.value
                                    this.timestamp = TimeManager.currentTimeMillis()
                                }
                                newData.add(chatMsgInfo)
                            }
                        }
                    }
                    if (data.isNotEmpty()) {
                        newData.addAll(data)
                    }
                    chatDetailAdapter?.submitList(newData)
                    // With switchCJMS on, every rebuild resets the edge to 430 dp.
                    if (KvModel.switchCJMS.get(addUid(role))!!) {
                        binding.edgeView.animateEdgeSize(0, getDp2px(430f))
                    }

                    // Only the activity manager's cache is searched for the top shatter here.
                    shatterManager?.run {
                        val shatter = shatterCache.findShatter<AIChatTopShatter>()
                        if (null != shatter) {
                            shatter.triggerLongMemoryPop(null)
                        }
                    }
                } else {
                    // Stops the scroll so the rebuild posted next can pass the idle check; that
                    // call clears the list and posts again.
                    binding.recycleView.stopScroll()
                    handler.post { submitList(data) }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns image items whose needMember is true, or null before the adapter exists.
     */
    fun findAllUnlockByMember(): List<ChatMsgInfo>? {
        val items = chatDetailAdapter?.items ?: return null
        val find = items.filter {
            it.needMember() && isTypeImage(it.chatMsgType)
        }
        return find
    }

    /**
     * 是否需要显示首次提示
     */
    private fun checkIfNeedShowFirstNotice(data: List<ChatMsgInfo>): Boolean {
        // Example: nine messages, all from the other side, give true; ten messages, or any message
        // sent by me, give false.
        return data.size < 10 && data.none { it.isMe() }
    }


    private var curFirstNotice: ChatMsgInfo? = null

    /**
     * Does nothing unless submitList added a notice. The same object is set at index 0 and its
     * content is emptied, then every row is redrawn; clearing the reference makes a second call do
     * nothing.
     */
    fun hideFirstNotice() {
        if (null != curFirstNotice) {
            chatDetailAdapter?.set(0, curFirstNotice!!)
            curFirstNotice!!.content = ""
            chatDetailAdapter?.notifyItemRangeChanged(0, chatDetailAdapter?.items?.size.orDef())
            curFirstNotice = null
        }
    }

    fun notifyAdapterItem(newMsg: ChatMsgInfo) {
        val items = chatDetailAdapter?.items ?: return
        // A match needs the same message id and the same sender and receiver ids; with no match
        // the list stays unchanged.
        val indexOfFirst = items.indexOfFirst {
            it.chatMsgId == newMsg.chatMsgId && it.toUserId == newMsg.toUserId && it.fromUserId == newMsg.fromUserId
        }
        if (indexOfFirst == -1) return
        runCatching {
            if (indexOfFirst > 0) {
                chatDetailAdapter?.set(indexOfFirst, newMsg)
                chatDetailAdapter?.notifyItemRangeChanged(0, chatDetailAdapter?.items?.size.orDef())
            }
        }
    }

    /**
     * Sets isIntimacy to 0 on text items where it was set and redraws only those rows; any failure
     * is swallowed.
     */
    fun notifyAdapterByIntimacy() {
        runCatching {
            chatDetailAdapter?.items?.let {
                it.forEachIndexed { index, chatMsgInfo ->
                    if (chatMsgInfo.chatMsgType == MsgType.CHAT_TYPE_TEXT.value
                        && chatMsgInfo.isIntimacy != 0
                    ) {
                        chatMsgInfo.isIntimacy = 0
                        chatDetailAdapter?.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    /**
     * While any item is in multi-select, this tells other shatters to leave it, clears it in the
     * adapter and returns false; it returns true when nothing is selected.
     */
    override fun enableOnBackPressed(): Boolean {
        val find =
            chatDetailAdapter?.items?.find { it.multiSelect }
        if (null != find) {
            KLog.i(TAG, "==触发返回键==")
            sendShatterEvent(
                "KEY_UPDATE_SELECT_STATE",
                SelectState(false, false, "")
            )
            chatDetailAdapter?.notifyMultiSelect(false, find.multiSelectFor)
            return false
        }
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlerEvent(msg: EventBusBean<Pair<String, String>>) {
        when (msg.key) {
            "KEY_AI_MSG_VIOLATIONS" -> {
                val chatMsgId = msg.data?.first
                val message = msg.data?.second
                val adapter = adapter ?: return
                val indexOfFirst = adapter.items?.indexOfFirst {
                    it.chatMsgId == chatMsgId
                } ?: -1
                if (indexOfFirst == -1) return
                val item = adapter.items[indexOfFirst]
                val found = Pair(indexOfFirst, item)
                var lastSendMsg = ""
                if (isTypeText(item.chatMsgType)) {
                    lastSendMsg = item.content ?: ""
                }
                item.state = 4
                runCatching {
                    adapter.set(indexOfFirst, item)
                    adapter.hideInputItem(AIChatRecycleViewShatterOnHandlerEventClosure1x2x1x2)

                    //全刷
                    adapter.notifyItemRangeChanged(0, adapter.items.lastIndex)
                }.onFailure {
                    it.printStackTrace()
                    adapter.notifyDataSetChanged()
                }
                // found holds the index and item as they were when the event arrived; the block
                // runs on the IO_COS_LOVE dispatcher.
                lifecycleScope.launch(
                    Dispatchers.IO_COS_LOVE,
                    block = AIChatRecycleViewShatterOnHandlerEventClosure1x2x3(found, adapter, chatMsgId)
                )
                ToastUtils.show(message)
                if (lastSendMsg.length > 0) {
                    getBottomShatter()?.setInputText(lastSendMsg)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlerEvent1(msg: EventBusBean<ChatMsgInfo>) {
        when (msg.key) {
            "KEY_ADD_XIN_YU_CHAT_MSG" -> {
                val chatMsgInfo = msg.data ?: return
                KLog.i("AIChatRoundManager", "显示心语提示消息")
                lifecycleScope.launch(
                    Dispatchers.IO_COS_LOVE,
                    block = AIChatRecycleViewShatterOnHandlerEvent1Closure(chatMsgInfo, this, msg)
                )
            }
        }
    }


    /**
     * Stores the off state for this role, posts KEY_REF_CHAT_MSG on the event bus and shrinks the
     * edge to 30 dp after 200 ms.
     */
    fun closeCJMS() {
        KvModel.switchCJMS.set(addUid(role), false)
        "KEY_REF_CHAT_MSG".eventBus("")
        binding.edgeView.postDelayed({
            binding.edgeView.animateEdgeSize(0, getDp2px(30f))
        }, 200)
    }

    /**
     * Stores the on state and grows the edge to 430 dp at once.
     */
    fun openCJMS() {
        KvModel.switchCJMS.set(addUid(role), true)
        binding.edgeView.animateEdgeSize(0, getDp2px(430f))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes every pending post from both handlers so none of them reaches the binding after
        // destroy.
        EventBusUtils.unregister(this)
        handler1.removeCallbacksAndMessages(null)
        handler.removeCallbacksAndMessages(null)
    }


    /**
     * Applies the change in size to the current edge rather than setting an absolute value.
     * Example with a 1000 px edge: going from 0 to 200 gives 800, then 300 gives 700, then 100
     * gives 900. Any zero or negative size resets the edge to DEFAULT_EDGE_SIZE, and an unchanged
     * size returns early.
     */
    fun setReduceSize(size: Float) {
        if (size == reduceSize) return
        val edgeSize = binding.edgeView.getEdgeSize(0)
        val temp = when {
            reduceSize == 0f -> {
                if (size > 0f) {
                    edgeSize - (size)
                } else {
                    DEFAULT_EDGE_SIZE
                }
            }

            size > reduceSize -> {
                //新的大于之前；应该直接减去差值
                if (size > 0f) {
                    edgeSize - (size - reduceSize)
                } else {
                    DEFAULT_EDGE_SIZE
                }
            }

            else -> {
                //新的小于之前；应该直接加上差值
                if (size > 0f) {
                    edgeSize + (reduceSize - size)
                } else {
                    DEFAULT_EDGE_SIZE
                }
            }
        }

        binding.edgeView.setEdgeSize(0, temp)
        reduceSize = size
    }

    /**
     * With switchCJMS on, sets the edge to 430 dp minus the keyboard height. That height is the
     * saved KeyboardSp value when the keyboard shows, otherwise the keyboard layout's height when
     * it is open, otherwise 0. Example at 3x density: 1290 px minus a 900 px keyboard gives 390
     * px. Nothing happens without a bottom shatter.
     */
    fun restoreDrawSizeTopSizeAfterSend() {
        //修复归原
        if (KvModel.switchCJMS.get(addUid(role))!!) {
            val get =
                getBottomShatter()
            if (null != get) {
                var base = 0
                if (get.isKeyboardShow()) {
                    base = KeyboardSp.lastHeight
                } else {
                    if (get.keyboardLayout()?.isOpen == true) {
                        base = get.keyboardLayout()?.height.orDef()
                    }
                }
                binding.edgeView.animateEdgeSize(0, getDp2px(430f) - base)
            }
        }
    }

    /**
     * Returns the last text, image or voice item in adapter order, or null when there is none.
     */
    fun getLastMsg(): ChatMsgInfo? {
        val list = adapter?.items?.filter {
            isTypeText(it.chatMsgType)
                    || isTypeImage(it.chatMsgType)
                    || isTypeVoice(it.chatMsgType)
        }

        if (list.isNullOrEmpty()) {
            return null
        }
        return list.last()
    }

    companion object {
        const val TAG = "CenterMsgShatter"
    }
}
