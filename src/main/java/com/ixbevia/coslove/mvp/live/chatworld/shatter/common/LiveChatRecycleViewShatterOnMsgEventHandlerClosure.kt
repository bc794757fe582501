/*
 * Routes live-chat message events for one session into the chat list's adapter and into other
 * shatters. Events that carry a session id are dropped unless that id is non-empty and equals the
 * sessionId given at construction; handlerMsgChangeWhenRefMsgList, scrollToBottom and
 * refImageWhenDownloadSuccess do not check the session. Messages are matched to rows by chatMsgId,
 * and matching rows are rewritten through adapter.edit with a small block object. Other shatters
 * are found with findShatterOf: in owner.shatterManagerFragment when owner.fragment is set,
 * otherwise in owner.shatterManager. Scrolls are posted on owner.handler, so a later insert can
 * cancel a scroll posted here.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import android.view.View
import com.ixbevia.coslove.base.adapter.addModel
import com.ixbevia.coslove.base.adapter.setModels
import com.ixbevia.coslove.base.shatter.ShatterCache
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.chat.livechat.LiveChatMsgReceive
import com.ixbevia.coslove.manager.chat.livechat.LiveReceiveMsg
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.live.chatprivate.shatter.PrivateBottomShatter
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.marginTop
import com.ixbevia.coslove.utils.threadpool.runOnUiThread

// Looks a shatter up by its simple class name; for interfaces it falls back to the first
// cached entry that is null or implements it, and caches that entry under the name
private inline fun <reified T> ShatterCache.findShatterOf(): T? {
    // The simple class name is the only key, so two types with the same simple name in different
    // packages share one cache entry.
    val tag = T::class.java.simpleName
    val shatter = getShatter(tag)
    // A class is looked up only by its name; an interface with no entry under its own name
    // triggers a scan of the whole cache.
    if (!T::class.java.isInterface || shatter != null) {
        return shatter as? T
    }
    // The first match in cacheMap iteration order wins, so with several implementations cached,
    // that order decides which one is returned.
    val entry = cacheMap.entries.firstOrNull { it.value is T } ?: return null
    // Storing the hit under the interface name lets the next call get it straight from getShatter
    // without scanning again.
    cacheMap[tag] = entry.value
    return entry.value as? T
}

/**
 * Holds only the session filter and the shatter whose adapter, binding and handler it drives; it
 * keeps no state of its own between events.
 */
class LiveChatRecycleViewShatterOnMsgEventHandlerClosure(
    private val sessionId: String,
    private val owner: LiveChatRecycleViewShatter
) : LiveReceiveMsg {
    // 接收消息实体
    override fun receiveMsg(msg: ChatMsgInfo) {
        if (!msg.chatSessionId.isNullOrEmpty()
            && msg.chatSessionId == sessionId
        ) {
            // Only ChatMsgInfo items are kept, so the indices below are positions among messages
            // and match adapter positions only while every row is a message.
            val dataList = owner.adapter.mutable.mapNotNull { it as? ChatMsgInfo } as MutableList<ChatMsgInfo>
            //撤回
            dataList.withIndex().firstOrNull { it.value.chatMsgId == msg.chatMsgId }
                ?.let {
                    //撤回原来消息
                    KLog.i("LiveChatManager", "改变原来消息为撤回 pos=${it.index} content=${it.value.content}")
                    // The row with the same id as the incoming message is rewritten from msg,
                    // which is how a recall replaces the original content.
                    owner.adapter.edit(it.index, block = LiveChatRecycleViewShatterOnMsgEventHandlerReceiveMsgClosure1x2x1(msg))
                }
            //回复
            dataList.withIndex().firstOrNull { it.value.hasQuote == 1 && it.value.quoteInfo?.quoteMsgId == msg.chatMsgId }
                ?.let {
                    // The first row that quotes the incoming message is edited as well, so its
                    // quote preview follows the change.
                    owner.adapter.edit(it.index, block = LiveChatRecycleViewShatterOnMsgEventHandlerReceiveMsgClosure1x4x1)
                }

            owner.clearAitMsgTagWhenReceive(msg.chatMsgId)
        }
    }

    override fun refreshMsgList(chatSessionId: String?) {
        if (!chatSessionId.isNullOrEmpty() && chatSessionId == sessionId) {
            // The owner's host decides which shatter manager is searched; the same choice recurs
            // in the handlers below.
            val msgReqShatter = if (owner.fragment == null) {
                owner.shatterManager
                    ?.shatterCache?.findShatterOf<IMsgReqShatter>()
            } else {
                owner.shatterManagerFragment
                    ?.shatterCache?.findShatterOf<IMsgReqShatter>()
            }
            // Nothing happens if no IMsgReqShatter is cached.
            msgReqShatter?.refreshMsgList(true)
        }
    }

    override fun updateMsgFail(msg: ChatMsgInfo) {
        if (!msg.chatSessionId.isNullOrEmpty() && msg.chatSessionId == sessionId) {
            // Every row is cast to ChatMsgInfo here, so this lookup expects the adapter to hold
            // only messages.
            owner.adapter.mutable.withIndex().firstOrNull {
                (it.value as ChatMsgInfo).chatMsgId == msg.chatMsgId
            }?.let { iv ->
                owner.adapter.edit(iv.index, block = LiveChatRecycleViewShatterOnMsgEventHandlerUpdateMsgFailClosure1x1(msg))
            }
        }
    }

    // 插入消息
    override fun insertMsg(msg: ChatMsgInfo, isForSend: Boolean) {
        if (!msg.chatSessionId.isNullOrEmpty() && msg.chatSessionId == sessionId) {
            //过滤重复的消息
            val filterRes = owner.adapter.models?.find {
                (it as ChatMsgInfo).chatMsgId == msg.chatMsgId
            }
            // A message whose chatMsgId is already listed is ignored entirely: no append, margin
            // change, scroll or @ banner.
            if (filterRes != null)
                return
            // Appends after the last row, since itemCount is one past the last position.
            owner.binding.recycleView.addModel(owner.adapter.itemCount, msg)

            owner.adapter.notifyItemRangeChanged(owner.adapter.lastIndex - 1, owner.adapter.lastIndex)

            val optShatter =
                if (owner.fragment == null) {
                    owner.shatterManager
                        ?.shatterCache?.findShatterOf<ILiveChatRecycleViewOpt>()
                } else {
                    owner.shatterManagerFragment
                        ?.shatterCache?.findShatterOf<ILiveChatRecycleViewOpt>()
                }
            // The new item count and the list's current top margin go to the opt shatter so it can
            // adjust spacing as rows accumulate.
            optShatter?.setUpContentMarginTopWhenAddMsg(owner.adapter.itemCount, owner.binding.recycleView.marginTop)

            if (isForSend || owner.isScrollToBottomWhenReceiveMsg) {
                //滚动到底部
                owner.handler.removeCallbacksAndMessages(null)
                owner.handler.postDelayed(
                    {
                        owner.scrollToBottom()
                        owner.clearAitMsgTag()
                    }, 200L
                )
            } else {
                // When not scrolling, the @ banner appears only if the current member id is in
                // aitInfoList and aitMsgId is non-empty; a mention without aitMsgId shows nothing.
                val uid = UserManager.getInstance().memberId
                if (msg.aitInfoList?.find { aitInfo -> aitInfo.userId == uid } != null
                    && msg.aitMsgId?.isNotEmpty() == true
                ) {
                    owner.binding.apply {
                        atArrow.rotation = 0F
                        atLayout.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun insertResendSuccessMsg(msg: ChatMsgInfo) {
        if (!msg.chatSessionId.isNullOrEmpty() && msg.chatSessionId == sessionId) {
            // Returns silently when the resent message is no longer in the list.
            val position = owner.adapter.mutable.withIndex().firstOrNull {
                (it.value as ChatMsgInfo).chatMsgId == msg.chatMsgId
            }?.index ?: return
            // If the edit or the scheduling throws, the whole session list is reloaded through
            // LiveChatMsgReceive instead.
            runCatching {
                owner.adapter.edit(position, block = LiveChatRecycleViewShatterOnMsgEventHandlerInsertResendSuccessMsgClosure1x1x1)
                // The follow-up block runs 500 ms later with owner, msg and this handler.
                runOnUiThread(this, 500L, LiveChatRecycleViewShatterOnMsgEventHandlerInsertResendSuccessMsgClosure1x1x2(owner, msg, this))
            }
                .onFailure {
                    LiveChatMsgReceive.refreshMsgList(msg.chatSessionId)
                }
        }
    }

    override fun clearMsg(chatSessionId: String?) {
        if (!chatSessionId.isNullOrEmpty() && chatSessionId == sessionId) {
            val optShatter =
                if (owner.fragment == null) {
                    owner.shatterManager
                        ?.shatterCache?.findShatterOf<ILiveChatRecycleViewOpt>()
                } else {
                    owner.shatterManagerFragment
                        ?.shatterCache?.findShatterOf<ILiveChatRecycleViewOpt>()
                }
            optShatter?.reset()

            // Stacking from the end is turned off before the empty list is set, so later rows fill
            // from the top.
            owner.layoutManager?.setStackFromEnd(false)
            owner.binding.recycleView.setModels(arrayListOf())
        }
    }

    // 哪种发送失败
    override fun sendFailType(chatSessionId: String?) {
        if (!chatSessionId.isNullOrEmpty() && chatSessionId == sessionId) {
            val liveBottomShatter = if (owner.fragment == null) {
                owner.shatterManager
                    ?.shatterCache?.findShatterOf<ILiveBottomShatter>()
            } else {
                owner.shatterManagerFragment
                    ?.shatterCache?.findShatterOf<ILiveBottomShatter>()
            }
            // The keyboard, the function panel and the status request are each skipped on their
            // own if that shatter is not cached.
            liveBottomShatter?.hideKeyboard()
            val privateBottomShatter =
                if (owner.fragment == null) {
                    // PrivateBottomShatter is a class, so it is found only under its own simple
                    // name, never by scanning.
                    owner.shatterManager
                        ?.shatterCache?.findShatterOf<PrivateBottomShatter>()
                } else {
                    owner.shatterManagerFragment
                        ?.shatterCache?.findShatterOf<PrivateBottomShatter>()
                }
            privateBottomShatter?.hideExpandFunctionPanel()
            val status = if (owner.fragment == null) {
                owner.shatterManager
                    ?.shatterCache?.findShatterOf<LiveChatStatusShatter>()
            } else {
                owner.shatterManagerFragment
                    ?.shatterCache?.findShatterOf<LiveChatStatusShatter>()
            }
            status?.getChatStatus()
        }
    }

    override fun scrollToBottom(delayMillis: Long) {
        // Zero scrolls at once; any other value posts a delayed scroll that a later insertMsg can
        // cancel.
        if (delayMillis == 0L) {
            owner.scrollToBottom()
        } else {
            owner.handler.postDelayed(
                {
                    owner.scrollToBottom()
                },
                delayMillis
            )
        }
    }

    override fun handlerMsgChangeWhenRefMsgList() {
        // Snapshots the messages currently shown and hands them over with this handler's
        // sessionId.
        val oldMsgList =
            owner.adapter.mutable
                .mapNotNull { it as? ChatMsgInfo } as MutableList<ChatMsgInfo>
        val shatterMsgReq =
            if (owner.fragment == null) {
                owner.shatterManager
                    ?.shatterCache?.findShatterOf<IMsgReqShatter>()
            } else {
                owner.shatterManagerFragment
                    ?.shatterCache?.findShatterOf<IMsgReqShatter>()
            }
        shatterMsgReq?.handlerMsgChangeWhenRefMsgList(sessionId, oldMsgList)
    }

    override fun refImageWhenDownloadSuccess(msgId: String?) {
        // A null or empty id is ignored and an unknown id changes nothing; a match only rebinds
        // that one row.
        if (!msgId.isNullOrEmpty()) {
            owner.adapter.mutable.withIndex()
                .firstOrNull { (it.value as ChatMsgInfo).chatMsgId == msgId }
                ?.let {
                    owner.adapter.notifyItemChanged(it.index)
                }
        }
    }
}
