/*
 * Runs the message list of an AI group chat screen. It binds the RecyclerView, sends clicks and
 * long-presses on message rows to sibling shatters found through findShatter, and merges
 * refreshed, paged and pushed messages into the adapter. The adapter's mutable model list is the
 * shared state: most methods filter it down to ChatMsgInfo, and an introduction message at the top
 * is kept in place during refreshes and when older pages are prepended. Scroll position keeps
 * isScrollToBottomWhenReceiveMsg up to date, and setDataWhenRefMsgList reads it to decide whether
 * to jump to the bottom. requestNextPagerMsg sets a one-shot flag that the next paging call of
 * setData consumes.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.databinding.ShatterAiGroupChatContentBinding
import com.ixbevia.coslove.mvp.chat.FixLinearLayoutManager
import com.ixbevia.coslove.mvp.groupchat.AiGroupMsgViewModel
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.manager.chat.aigroup.AIGroupChatManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.shatter.EnergyShatter
import com.ixbevia.coslove.mvp.groupchat.AIGroupConst
import com.ixbevia.coslove.mvp.live.LiveRefHeader
import com.ixbevia.coslove.mvp.live.QuoteDetailActivity
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.ILiveBottomShatter
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.LiveChatItemPopViewShatter
import com.ixbevia.coslove.mvp.storychat.chat.shatter.StoryChatItemPlayShatter
import com.ixbevia.coslove.mvp.storychat.chat.shatter.StoryChatRecycleViewShatterImpl
import com.ixbevia.coslove.utils.kt.internalStartActivity
import com.ixbevia.coslove.utils.kt.isMe
import com.ixbevia.coslove.utils.kt.orDef
import com.hjq.toast.ToastUtils
import com.ixbevia.coslove.base.shatter.findShatter
import com.ixbevia.coslove.manager.chat.aigroup.AIGroupChatMsgReceive
import com.ixbevia.coslove.mvp.chatlist.isTypeCapsuleEnd
import com.ixbevia.coslove.mvp.chatlist.isTypeFinishChapter
import com.ixbevia.coslove.mvp.chatlist.isTypeIntroduce
import com.ixbevia.coslove.mvp.chatlist.isTypeNewChapter
import com.ixbevia.coslove.mvp.chatlist.isTypeNextChapter
import com.ixbevia.coslove.mvp.chatlist.isTypeRestart
import com.ixbevia.coslove.base.adapter.setModels
import com.ixbevia.coslove.mvp.chatlist.isTypeText
import com.ixbevia.coslove.mvp.groupchat.IAIGroupChatAct
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixbevia.coslove.base.adapter.addModel
import com.ixbevia.coslove.manager.db.code.msgDao
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.threadpool.runOnUiThread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@SuppressLint("LongLogTag")
class AIGroupChatRecycleViewShatter() : Shatter() {
    /**
     * Stops hideCapsuleEndMsg from queuing more than one delayed removal. The posted block resets
     * it once that removal has run.
     */
    private var isClearCapsuleEndIng = false

    //标记是否在请求下一页的时候滚动到最底部
    private var scrollToBottomWhenReqNextPager = false

    //当收到新消息时，是否置底
    internal var isScrollToBottomWhenReceiveMsg = true

    // Shared with the host activity, so it is resolved lazily on first use
    internal val msgViewModel by lazy {
        (activity as ComponentActivity).viewModels<AiGroupMsgViewModel>().value
    }
    /**
     * Held so the scroll listener can ask for the last visible position. It stays null until
     * initView runs.
     */
    private var layoutManager: FixLinearLayoutManager? = null
    override fun getLayoutResId(): Int = R.layout.shatter_ai_group_chat_content

    // Binds the content view once and caches it on the shatter
    val binding: ShatterAiGroupChatContentBinding
        get() {
            // The first read binds through the static bind(View) method and caches the result in
            // viewBinding, so containView must already hold the inflated layout by then.
            if (viewBinding == null) {
                val method = ShatterAiGroupChatContentBinding::class.java.getMethod("bind", View::class.java)
                val bound = method.invoke(null, containView) as ShatterAiGroupChatContentBinding
                viewBinding = bound
                return bound
            }
            return viewBinding as ShatterAiGroupChatContentBinding
        }

    /**
     * The cast holds only after initView's setup call has installed a BindingAdapter on the list.
     */
    val adapter: BindingAdapter
        get() = binding.run { recycleView.adapter as BindingAdapter }

    /**
     * Main-looper handler for the delayed scroll. setDataWhenRefMsgList clears all of its pending
     * callbacks before posting, so a burst of new messages ends in a single scroll.
     */
    internal val handler = Handler(Looper.getMainLooper())

    override fun onCreate(intent: Intent?) {
        super.onCreate(intent)
        // Registers the live message receiver under the key built in onMsgEventHandler. onResume
        // makes the same call again.
        onMsgEventHandler()
    }

    override fun onResume() {
        super.onResume()
        onMsgEventHandler()
    }

    override fun initView(view: View, intent: Intent?) {
        super.initView(view, intent)
        // stackFromEnd anchors a short list to the bottom, the way chat screens expect.
        this.layoutManager = FixLinearLayoutManager(getActivity()).apply { stackFromEnd = true }
        binding.recycleView.isFocusableInTouchMode = false
        binding.recycleView.layoutManager = layoutManager
        (binding.recycleView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        // The ChatMsgInfo row type is registered only when an IAIGroupChatRecycleViewShatter is
        // found. The model list always starts empty.
        binding.recycleView.setup {
            findShatter<IAIGroupChatRecycleViewShatter>()?.apply {
                addType<ChatMsgInfo>(AIGroupChatRecycleViewShatterInitViewClosure1x1x1(this))
            }
        }.models = arrayListOf()
        // Any touch on the list hides the keyboard of the bottom input shatter.
        binding.recycleView.setTouchEventListener {
            findShatter<AIGroupBottomShatter>()?.apply {
                hideKeyboard()
            }
        }
        binding.recycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val lastVisibleItem = layoutManager?.findLastVisibleItemPosition().orDef()
                // A last visible index of 0 counts as being at the bottom.
                if (lastVisibleItem == 0) {
                    // 在底部
                    this@AIGroupChatRecycleViewShatter.isScrollToBottomWhenReceiveMsg = true
                } else {
                    val itemCount = adapter.itemCount
                    // Near the bottom means within five rows of the end. With 50 items, a last
                    // visible index of 46 gives 4 and auto-scroll stays on, while 40 gives 10 and
                    // turns it off.
                    this@AIGroupChatRecycleViewShatter.isScrollToBottomWhenReceiveMsg = (itemCount - lastVisibleItem) <= 5
                }
            }
        })
        // Pulling the header loads the older page. The refresh listener below only ends the
        // refresh animation.
        binding.pageRefreshLayout.setRefreshHeader(LiveRefHeader(getActivity()) {
            requestNextPagerMsg()
        })
        binding.pageRefreshLayout.setOnRefreshListener {
            it.finishRefresh()
        }
        // 事件处理，长按，单击等
        // 长按
        adapter.onLongClick(R.id.flContainer, R.id.avatarView) { viewId ->
            val model = getModel<ChatMsgInfo>()
            val modelPosition = this.modelPosition
            if (viewId == R.id.avatarView) {
                // The saved singleModel flag turns off the avatar long-press entirely.
                val singleModel = getSaveData<Boolean>("singleModel").orDef()
                if (singleModel) {
                    return@onLongClick
                }
                // A long-press on another user's avatar inserts an @mention of that user into the
                // input. A long-press on your own avatar does nothing.
                if (!model.fromUserId.isMe()) {
                    findShatter<ILiveBottomShatter>()?.apply {
                        insertAitMember(model)
                    }
                }
            } else {
                // A long-press on the bubble opens the item popup, anchored to the exact view that
                // was pressed.
                val longClickView = itemView.findViewById<View>(viewId)
                findShatter<LiveChatItemPopViewShatter>()?.apply {
                    showItemPopView(this@onLongClick.adapter, model, longClickView, modelPosition)
                }
            }
        }

        // 单击事件
        adapter.onClick(R.id.btnResend, R.id.quoteLayout, R.id.ivFail, R.id.storyChatPlay, R.id.enterNextChapter) { viewId ->
            val model = getModel<ChatMsgInfo>()
            val modelPosition = this.modelPosition
            when (viewId) {
                // Resend after a failure: the energy tip is checked first, and a remaining energy
                // of 0 stops the resend. After a resend, sending stays disabled until a reply or
                // timeout turns it back on.
                R.id.ivFail -> {
                    // 发送失败重发
                    findShatter<EnergyShatter>()?.apply {
                        // 看看是否有能量
                        checkAndShowNoEnergyTip()
                        val currEnergyResidue = this.currEnergyResidue
                        if (currEnergyResidue == 0) {
                            return@apply
                        }
                        AIGroupChatManager.reSendMsg(model)
                        findShatter<AIGroupBottomShatter>()?.apply {
                            updateEnableSendMsg(false)
                        }
                    }
                }
                // Regenerate passes four guards in order: sending must be enabled, energy must be
                // non-zero, no reset may already be pending (currResetMsgId non-empty), and the
                // user must have sent at least one message.
                R.id.btnResend -> {
                    // 重新生成
                    val enableSendMsg = findShatter<AIGroupBottomShatter>()?.enableSendMsg
                    if (enableSendMsg == false) {
                        ToastUtils.show("\u89d2\u8272\u8f93\u5165\u4e2d\uff0c\u8bf7\u7a0d\u5019\u56de\u590d")
                        return@onClick
                    }
                    // 看看是否有能量
                    val currEnergyResidue = findShatter<EnergyShatter>()?.currEnergyResidue.orDef()
                    findShatter<EnergyShatter>()?.apply {
                        checkAndShowNoEnergyTip()
                    }
                    if (currEnergyResidue == 0) {
                        return@onClick
                    }
                    if (AIGroupConst.currResetMsgId.isNotEmpty()) {
                        ToastUtils.show("\u70b9\u51fb\u592a\u5feb\u4e86")
                        return@onClick
                    }
                    val collectionData = adapter.mutable.filterIsInstance<ChatMsgInfo>().filter { msgInfo ->
                        msgInfo.fromUserId.isMe()
                    }
                    if (collectionData.isEmpty()) {
                        return@onClick
                    }
                    // The clicked row is edited in place before the reset request goes out. The
                    // reset is anchored on the user's most recent own message.
                    adapter.edit(modelPosition, block = AIGroupChatRecycleViewShatterInitViewClosure7x1)
                    val session = getSaveData<String>("aiGroupId")
                    val exitMap = hashMapOf<String, Any>("currEnergyResidue" to currEnergyResidue)
                    // A null role or message id is sent as an empty string.
                    exitMap["resendRole"] = model.role ?: ""
                    exitMap["resendRoleMsgId"] = model.chatMsgId ?: ""
                    // 重新生成
                    AIGroupChatManager.resetMsg(session.orEmpty(), collectionData.last(), exitMap)
                    findShatter<AIGroupBottomShatter>()?.apply {
                        updateEnableSendMsg(false)
                    }
                }
                R.id.quoteLayout -> {
                    // 跳转到详情
                    val quoteContent = model.quoteInfo?.quoteContent
                    // Text before the first ": " is dropped only when that separator is not at
                    // index 0. The substring starts one character past the colon, so "role: hi"
                    // (index 4) gives " hi", with its leading space kept.
                    val quoteData = if (quoteContent.orEmpty().indexOf(": ") > 0) {
                        quoteContent?.substring(quoteContent.orEmpty().indexOf(": ") + 1)
                    } else {
                        quoteContent
                    }
                    val quoteParams = arrayOf<Pair<String, Any?>>(
                        "quoteType" to model.quoteInfo?.quoteType,
                        "quoteContent" to quoteData,
                        "quoteFilePath" to model.quoteInfo?.quoteFilePath
                    )
                    internalStartActivity(getActivity(), QuoteDetailActivity::class.java, quoteParams)
                }
                // Entering the next chapter is blocked while sending is disabled, the same rule
                // regenerate uses.
                R.id.enterNextChapter -> {
                    val enableSendMsg = findShatter<AIGroupBottomShatter>()?.enableSendMsg
                    if (enableSendMsg == false) {
                        ToastUtils.show("\u89d2\u8272\u8f93\u5165\u4e2d\uff0c\u8bf7\u7a0d\u5019\u56de\u590d")
                        return@onClick
                    }
                    findShatter<StoryChatRecycleViewShatterImpl>()?.apply {
                        enterNextChapter(modelPosition, model, "A")
                    }
                }
                R.id.storyChatPlay -> {
                    findShatter<StoryChatItemPlayShatter>()?.apply {
                        playItemMsgVideoWhenClick(model, modelPosition)
                    }
                }
            }
        }
        // Only the multi-select key is handled. It refreshes the selection count text.
        adapter.onCustomizeClick("KEY_AI_GROUP_MULTI_SELECT") { key, position, data ->
            when (key) {
                "KEY_AI_GROUP_MULTI_SELECT" -> {
                    // 多选
                    findShatter<AIGroupMultiSelectMsgShatter>()?.apply {
                        updateMultiSelectText()
                    }
                }
            }
        }
    }

    override fun initData(intent: Intent) {
        super.initData(intent)

        // On timeout, the first typing-placeholder message is removed and sending is turned back
        // on.
        msgViewModel.aiMsgTimeOutLd.observe(this) {
            ToastUtils.show("出错啦，请稍后重试")
            // Index refers to the position among the ChatMsgInfo items only
            var inputPair = adapter.mutable.mapNotNull {
                it as? ChatMsgInfo
            }.withIndex().firstOrNull {
                it.value.isInputIng
            }?.let { it.index to it.value }

            if (inputPair != null) {
                adapter.removeModel(inputPair.first)
                findShatter<AIGroupBottomShatter>()?.updateEnableSendMsg(true)
            }
        }
    }

    fun requestNextPagerMsg(scrollToBottom: Boolean = false) {
        // The timestamp of the oldest real message is the paging cursor. An empty list falls back
        // to the current time.
        var firstMsgTime = getCurrFistMsg()?.timestamp.orDef(System.currentTimeMillis())
        findShatter<AIGroupMsgReqShatter>()?.nextPageMsgList(firstMsgTime)
        // Read and cleared by setData when the requested page arrives.
        scrollToBottomWhenReqNextPager = scrollToBottom
    }

    fun getCurrFistMsg(): ChatMsgInfo? {
        // Returns the first ChatMsgInfo, or the second one when the first is the introduction. For
        // example, [intro, m1] gives m1, [m1] gives m1, and [intro] alone gives null.
        val firstPos =
            adapter.mutable.mapNotNull { it as? ChatMsgInfo }.getOrNull(0)
        // Skip the introduction message when it sits at the top
        return if (firstPos?.chatMsgType.isTypeIntroduce()) {
            adapter.mutable.mapNotNull { it as? ChatMsgInfo }.getOrNull(1)
        } else firstPos
    }

    private fun onMsgEventHandler() {
        val aiGroupId = getSaveData<String>("aiGroupId")
        // The key joins the shatter tag and the group id, so each group gets its own receiver
        // entry.
        AIGroupChatMsgReceive.addLiveMsgReceive(
            "$tag$aiGroupId", AIGroupChatRecycleViewShatterOnMsgEventHandlerClosure(aiGroupId, this)
        )
    }

    internal fun updateLastPreMsgMargin(chatMessage: Any?) {
        // A null argument is ignored. Anything else must be a ChatMsgInfo, or the cast throws.
        chatMessage ?: return
        val lastMsg = chatMessage as ChatMsgInfo

        // Restart, capsule-end and chapter messages redraw the whole list. Any other message
        // rebinds only from the row before the last one.
        if (lastMsg.chatMsgType.isTypeRestart() ||
            lastMsg.chatMsgType.isTypeCapsuleEnd() ||
            lastMsg.chatMsgType.isTypeNextChapter() ||
            lastMsg.chatMsgType.isTypeNewChapter() ||
            lastMsg.chatMsgType.isTypeFinishChapter()
        ) {
            adapter.notifyDataSetChanged()
        } else {
            adapter.notifyItemRangeChanged(
                adapter.lastIndex - 1,
                adapter.lastIndex
            )
        }
    }

    // 刷新时替换列表内容，否则把分页数据追加到列表中
    fun setData(isRefresh: Boolean, list: MutableList<ChatMsgInfo>) {
        // Snapshot of the current messages. Non-message models are dropped, so indexes here count
        // messages only.
        val currentList = adapter.mutable.mapNotNull { it as? ChatMsgInfo }.toMutableList()
        if (isRefresh) {
            val firstItem = currentList.getOrNull(0)
            if (currentList.size == 0) {
                binding.recycleView.setModels(list)
            } else {
                // If the list currently starts with the introduction, the refresh keeps it on top
                // and puts the new messages after it.
                if (isTypeIntroduce(firstItem?.chatMsgType)) {
                    val realList = mutableListOf<ChatMsgInfo>()
                    firstItem?.let {
                        realList.add(it)
                    }
                    realList.addAll(list)
                    binding.recycleView.setModels(realList)
                } else {
                    binding.recycleView.setModels(list)
                }
            }

            // needLoadCapsule is a one-time request: it is cleared before the capsule load starts,
            // using the saved capsuleId and capsuleTitle.
            if ((this@AIGroupChatRecycleViewShatter.activity as? IAIGroupChatAct)?.needLoadCapsule.orDef()) {
                (this@AIGroupChatRecycleViewShatter.activity as? IAIGroupChatAct)?.needLoadCapsule =
                    false
                var aiGroupId: String? = this.getSaveData("capsuleId") as String?
                var txt: String? = this.getSaveData("capsuleTitle") as String?
                val splits = if (fragment == null) {
                    shatterManager?.getShatter(AIGroupCapsuleShatter::class.java)
                } else {
                    shatterManagerFragment?.getShatter(AIGroupCapsuleShatter::class.java)
                }
                splits?.startLoadCapsule(aiGroupId, txt)
            } else {
                // When the refreshed list has no text message at all, the view model is asked to
                // start the group chat.
                if (list.indexOfFirst { isTypeText(it.chatMsgType) } == -1) {
                    // 全部都是 提示消息 的时候，加載網絡
                    val aiGroupId = this.getSaveData("aiGroupId") as String?
                    msgViewModel.startGroupChat(aiGroupId)
                }
            }

            val bottomShatter = if (fragment == null) {
                shatterManager?.getShatter(AIGroupBottomShatter::class.java)
            } else {
                shatterManagerFragment?.getShatter(AIGroupBottomShatter::class.java)
            }
            // Every refresh turns sending back on and jumps to the bottom.
            bottomShatter?.updateEnableSendMsg(true)
            this.scrollToBottom()
        } else {
            val firstItem = currentList.getOrNull(0)
            try {
                // 新数据最后一条与当前第一条文本消息相同时去掉
                val title = list.getOrNull(list.lastIndex)
                // Pages overlap at the boundary. If the new page ends with the current first text
                // message, that copy is dropped: a page of [a, b, c] with c already on top becomes
                // [a, b]. Any exception here is swallowed, and the page is inserted as is.
                if (!title?.chatMsgId.isNullOrEmpty() && title?.chatMsgId == currentList.filter {
                        isTypeText(
                            it.chatMsgType
                        )
                    }.getOrNull(0)?.chatMsgId) {
                    list.removeAt(list.lastIndex)
                }
            } catch (_: Throwable) {

            }
            if (isTypeIntroduce(firstItem?.chatMsgType)) {
                // A one-message page whose content matches the current top message, after the
                // introduction, is treated as a repeat and nothing is added.
                if (list.size == 1) {
                    val msg2 = list.getOrNull(0)
                    val msg1 = currentList.getOrNull(1)
                    if (msg2?.content == msg1?.content) {
                        return
                    }
                }
                // Index 1 keeps the introduction above the older messages.
                adapter.addModels(list, index = 1)
            } else {
                if (list.size == 1) {
                    val msg2 = list.getOrNull(0)
                    val msg1 = currentList.getOrNull(0)
                    if (msg2?.content == msg1?.content) {
                        return
                    }
                }
                adapter.addModels(list, index = 0)
            }
            // The flag is used once. After scrolling, the view model receives the newest message
            // of this page, and nothing is sent when the page ended up empty.
            if (scrollToBottomWhenReqNextPager) {
                scrollToBottomWhenReqNextPager = false
                this.scrollToBottom()
                val aiGroupId = this.getSaveData("aiGroupId") as String?

                if (list.size > 0) {
                    msgViewModel.updateMsgItemInfo(aiGroupId, list.last())
                }
            }
        }
    }

    fun setDataWhenRefMsgList(list: List<ChatMsgInfo>) {
        var hasNewMsg = false;
        // Appends only messages whose chatMsgId is not in the adapter yet, comparing each one
        // against every model. The cast assumes all models are ChatMsgInfo.
        list.forEach { newItem ->
            var hasEqualsItem = adapter.models?.find { oldItem -> (oldItem as ChatMsgInfo).chatMsgId == newItem.chatMsgId }
            if (hasEqualsItem == null) {
                binding.recycleView.addModel(adapter.itemCount, newItem);
                hasNewMsg = true;
            }
        }
        // The scroll happens only if the user was near the bottom. The 200 ms delay lets the new
        // rows lay out first.
        if (hasNewMsg && isScrollToBottomWhenReceiveMsg) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed({ scrollToBottom() }, 200);
        }
        if (hasNewMsg) {
            // When something new arrived, the group's unread count is reset to 0 off the main
            // thread. A missing group id becomes an empty string.
            lifecycleScope.launch(Dispatchers.IO_COS_LOVE) {
                msgDao(this).updateMsgNum(getSaveData("aiGroupId") as String? ?: "", 0);
            }
        }
    }

    /**
     * 删除胶囊结束消息
     */
    @SuppressLint("NotifyDataSetChanged")
    fun hideCapsuleEndMsg() {
        if (isClearCapsuleEndIng) return;
        isClearCapsuleEndIng = true;
        // After 500 ms on the UI thread, the first capsule-end message whose state is not 4 is
        // deleted through the view model and its row is edited. Only one such message is handled
        // per call.
        runOnUiThread(500) {
            var msgList = adapter.mutable?.filterIsInstance<ChatMsgInfo>();
            var index = msgList?.indexOfFirst { chatMsgInfo -> chatMsgInfo.chatMsgType.isTypeCapsuleEnd() && chatMsgInfo.state != 4 } ?: -1;
            if (index != -1) {
                var chatMsgInfo = msgList!![index];
                msgViewModel.deleteCapsuleEnd(chatMsgInfo);
                // The index comes from the filtered ChatMsgInfo list but is used as an adapter
                // position.
                adapter.edit(index, null, AIGroupChatRecycleViewShatterHideCapsuleEndMsgClosure1x2x1);
            }
            isClearCapsuleEndIng = false;
        }
    }

    fun scrollToBottom() {
        // Scrolling by Integer.MAX_VALUE goes as far as the content allows, because RecyclerView
        // stops at the end of the list.
        binding.recycleView.scrollBy(0, Integer.MAX_VALUE);
    }

    fun findFirstVisibleItemPosition(): Int {
        // The cast relies on the layout manager set in initView being a LinearLayoutManager.
        return (binding.recycleView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition();
    }

    fun findViewHolderForAdapterPosition(position: Int): RecyclerView.ViewHolder? {
        return binding.recycleView.findViewHolderForAdapterPosition(position);
    }

    @SuppressLint("NotifyDataSetChanged")
    fun changeMultiSelectUI(){
        // Each row is edited one at a time with the multi-select closure. changeNormalSelectUI
        // below does the same with the normal closure.
        adapter.mutable?.forEachIndexed { index, chatMsgInfo -> adapter.edit(index, null, AIGroupChatRecycleViewShatterChangeMultiSelectUIClosure1x1);}
    }

    @SuppressLint("NotifyDataSetChanged")
    fun changeNormalSelectUI(){
        adapter.mutable?.forEachIndexed { index, chatMsgInfo -> adapter.edit(index, null, AIGroupChatRecycleViewShatterChangeNormalSelectUIClosure1x1);}
    }
}
