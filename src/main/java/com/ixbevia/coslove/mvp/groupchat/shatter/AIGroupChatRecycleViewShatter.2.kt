package com.ixbevia.coslove.mvp.groupchat.shatter

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.manager.chat.aigroup.AIGroupChatManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.FixLinearLayoutManager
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

/**
 * Chat list of the AI group chat: layout manager, item animator, adapter binding,
 * scroll tracking, refresh header and the long-click and click handlers for messages.
 */
class AIGroupChatRecycleViewShatter : Shatter() {
    private var isScrollToBottomWhenReceiveMsg = false
    private var layoutManager: FixLinearLayoutManager? = null

    override fun initView(view: View, intent: Intent?) {
        super.initView(view, intent)
        // stackFromEnd keeps a short history pinned to the bottom, as a chat list expects.
        this.layoutManager = FixLinearLayoutManager(getActivity()).apply { stackFromEnd = true }
        binding_2.recycleView.isFocusableInTouchMode = false
        binding_2.recycleView.layoutManager = layoutManager
        (binding_2.recycleView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        binding_2.recycleView.setup {
            findShatter<IAIGroupChatRecycleViewShatter>()?.apply {
                addType<ChatMsgInfo>(AIGroupChatRecycleViewShatterInitViewClosure1x1x1(this))
            }
        }.models = arrayListOf()
        binding_2.recycleView.setTouchEventListener {
            findShatter<AIGroupBottomShatter>()?.apply {
                hideKeyboard()
            }
        }
        binding_2.recycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val lastVisibleItem = layoutManager?.findLastVisibleItemPosition().orDef()
                // Position 0 also counts as at the bottom, covering an empty or one-item list
                // where findLastVisibleItemPosition returns 0 or the default.
                if (lastVisibleItem == 0) {
                    // 在底部
                    this@AIGroupChatRecycleViewShatter.isScrollToBottomWhenReceiveMsg = true
                } else {
                    val itemCount = adapter.itemCount
                    // With stackFromEnd the newest messages sit at the bottom; auto-scroll on a
                    // new message stays on only when the last visible item is within 5 of the end,
                    // e.g. 40 items with item 36 visible gives 4 and keeps it on.
                    this@AIGroupChatRecycleViewShatter.isScrollToBottomWhenReceiveMsg = (itemCount - lastVisibleItem) <= 5
                }
            }
        })
        binding_2.pageRefreshLayout.setRefreshHeader(LiveRefHeader(getActivity()) {
            // Pulling the header loads the next page of older messages; the refresh listener below
            // only closes the refresh indicator.
            requestNextPagerMsg()
        })
        binding_2.pageRefreshLayout.setOnRefreshListener {
            it.finishRefresh()
        }
        // 事件处理，长按，单击等
        // 长按
        adapter.onLongClick(R.id.flContainer, R.id.avatarView) { viewId ->
            val model = getModel<ChatMsgInfo>()
            val modelPosition = this.modelPosition
            if (viewId == R.id.avatarView) {
                // In single mode a long press on an avatar does nothing, so no mention is
                // inserted.
                val singleModel = getSaveData<Boolean>("singleModel").orDef()
                if (singleModel) {
                    return@onLongClick
                }
                // Long-pressing your own avatar never inserts a mention of yourself.
                if (!model.fromUserId.isMe) {
                    findShatter<ILiveBottomShatter>()?.apply {
                        insertAitMember(model)
                    }
                }
            } else {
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
                R.id.ivFail -> {
                    // 发送失败重发
                    findShatter<EnergyShatter>()?.apply {
                        // 看看是否有能量
                        checkAndShowNoEnergyTip()
                        val currEnergyResidue = this.currEnergyResidue
                        // Resending stops here when no energy is left; the tip above is shown
                        // first either way, so the user sees why nothing happened.
                        if (currEnergyResidue == 0) {
                            return@apply
                        }
                        AIGroupChatManager.reSendMsg(model)
                        findShatter<AIGroupBottomShatter>()?.apply {
                            // Sending is disabled until the resent reply arrives, so a second
                            // message cannot overlap the pending one.
                            updateEnableSendMsg(false)
                        }
                    }
                }
                R.id.btnResend -> {
                    // 重新生成
                    val enableSendMsg = findShatter<AIGroupBottomShatter>()?.enableSendMsg
                    // Only an explicit false blocks the action; when AIGroupBottomShatter is
                    // absent the value is null and the click goes ahead.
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
                    // A non-empty reset id means a regeneration is still in flight; a second tap
                    // is rejected rather than queued.
                    if (AIGroupConst.currResetMsgId.isNotEmpty()) {
                        ToastUtils.show("\u70b9\u51fb\u592a\u5feb\u4e86")
                        return@onClick
                    }
                    // Regeneration is anchored on the user's own most recent message; with none in
                    // the list there is nothing to regenerate from, so the click is dropped.
                    val collectionData = adapter.mutable.filterIsInstance<ChatMsgInfo>().filter { msgInfo ->
                        msgInfo.fromUserId.isMe
                    }
                    if (collectionData.isEmpty()) {
                        return@onClick
                    }
                    // The clicked item is edited before resetMsg is called, so the list reflects
                    // the regeneration before the request goes out.
                    adapter.edit(modelPosition, block = AIGroupChatRecycleViewShatterInitViewClosure7x1)
                    val session = getSaveData<String>("aiGroupId")
                    // The energy value, role and message id travel with the request; a null role
                    // or id is sent as an empty string.
                    val exitMap = hashMapOf<String, Any>("currEnergyResidue" to currEnergyResidue)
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
                    // Only text after the first ": " is kept when that separator is not at the
                    // very start, e.g. "Ann: hi" yields " hi" with its leading space; otherwise
                    // the whole content is passed on.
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
        adapter.onCustomizeClick("KEY_AI_GROUP_MULTI_SELECT") { key, position, data ->
            when (key) {
                "KEY_AI_GROUP_MULTI_SELECT" -> {
                    // 多选
                    findShatter<AIGroupMultiSelectMsgShatter>()?.apply {
                        // Any customised click carrying this key refreshes the multi-select count
                        // text.
                        updateMultiSelectText()
                    }
                }
            }
        }
    }
}
