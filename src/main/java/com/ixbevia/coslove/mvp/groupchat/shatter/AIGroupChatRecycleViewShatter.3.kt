package com.ixbevia.coslove.mvp.groupchat.shatter

import android.content.Intent
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.base.shatter.findShatter
import com.ixbevia.coslove.manager.chat.aigroup.AIGroupChatMsgReceive
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chatlist.isTypeCapsuleEnd
import com.ixbevia.coslove.mvp.chatlist.isTypeFinishChapter
import com.ixbevia.coslove.mvp.chatlist.isTypeIntroduce
import com.ixbevia.coslove.mvp.chatlist.isTypeNewChapter
import com.ixbevia.coslove.mvp.chatlist.isTypeNextChapter
import com.ixbevia.coslove.mvp.chatlist.isTypeRestart
import com.ixbevia.coslove.utils.kt.orDef
import com.hjq.toast.ToastUtils

class AIGroupChatRecycleViewShatter : Shatter() {



    private var scrollToBottomWhenReqNextPager = false


    override fun initData(intent: Intent) {
        super.initData(intent)

        msgViewModel.aiMsgTimeOutLd.observe(this) {
            ToastUtils.show("出错啦，请稍后重试")
            // Index refers to the position among the ChatMsgInfo items only
            var inputPair = adapter.mutable.mapNotNull {
                it as? ChatMsgInfo
            }.withIndex().firstOrNull {
                it.value.isInputIng
            }?.let { it.index to it.value }

            // Only when a typing placeholder is present is it removed and sending re-enabled;
            // otherwise the timeout only shows the toast.
            if (inputPair != null) {
                adapter.removeModel(inputPair.first)
                findShatter<AIGroupBottomShatter>()?.updateEnableSendMsg(true)
            }
        }
    }

    fun requestNextPagerMsg(scrollToBottom: Boolean = false) {
        // With no message in the list, the current time is used as the cursor, so paging starts
        // from now.
        var firstMsgTime = getCurrFistMsg()?.timestamp.orDef(System.currentTimeMillis())
        findShatter<AIGroupMsgReqShatter>()?.nextPageMsgList(firstMsgTime)
        // Records the caller's scroll choice for this page request; each call overwrites the
        // previous value.
        scrollToBottomWhenReqNextPager = scrollToBottom
    }

    fun getCurrFistMsg(): ChatMsgInfo? {
        val firstPos =
            adapter.mutable.mapNotNull { it as? ChatMsgInfo }.getOrNull(0)
        // Skip the introduction message when it sits at the top
        return if (firstPos?.chatMsgType.isTypeIntroduce()) {
            // Yields null when the introduction is the only message, so the caller falls back to
            // the current time.
            adapter.mutable.mapNotNull { it as? ChatMsgInfo }.getOrNull(1)
        } else firstPos
    }

    private fun onMsgEventHandler() {
        val aiGroupId = getSaveData<String>("aiGroupId")
        AIGroupChatMsgReceive.addLiveMsgReceive(
            "$tag$aiGroupId", AIGroupChatRecycleViewShatterOnMsgEventHandlerClosure(aiGroupId, this)
        )
    }

    internal fun updateLastPreMsgMargin(chatMessage: Any?) {
        chatMessage ?: return
        // The cast throws if a non-null value is not a ChatMsgInfo; only null is tolerated.
        val lastMsg = chatMessage as ChatMsgInfo

        // Chapter and restart markers can affect earlier rows, so the whole list is refreshed
        // instead of only the tail.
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
}
