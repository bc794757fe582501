/*
 * Routes chat events for one AI group session into the message list shown by
 * AIGroupChatRecycleViewShatter, implementing AIGroupReceiveMsg. Each event is matched against the
 * adapter's current items. It then inserts, edits or removes an item, and most handlers ignore
 * events whose session id differs from the one given at construction. Introduce and chapter items
 * sit at the top, while typed and received messages are appended. After inserting, most handlers
 * refresh the margin of the item before the adapter's lastIndex and post one coalesced scroll to
 * the bottom. Shared flags in AIGroupConst and the send button on AIGroupBottomShatter are updated
 * as messages arrive or finish.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import com.ixbevia.coslove.base.adapter.addModel
import com.ixbevia.coslove.manager.chat.MsgType
import com.ixbevia.coslove.manager.chat.aigroup.AIGroupChatManager
import com.ixbevia.coslove.manager.chat.aigroup.AIGroupReceiveMsg
import com.ixbevia.coslove.manager.db.bean.ChatEnum
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.shatter.EnergyShatter
import com.ixbevia.coslove.mvp.chatlist.isTypeChapterDesc
import com.ixbevia.coslove.mvp.chatlist.isTypeIntroduce
import com.ixbevia.coslove.mvp.groupchat.AIGroupConst
import com.ixbevia.coslove.mvp.groupchat.enableShowResetBtn
import com.ixbevia.coslove.mvp.storychat.chat.shatter.StoryChatItemPlayShatter
import com.ixbevia.coslove.utils.kt.isOther

/**
 * When sessionId is null, every session-guarded handler returns early, because a non-empty
 * chatSessionId can never equal null.
 */
class AIGroupChatRecycleViewShatterOnMsgEventHandlerClosure(
    private val sessionId: String?,
    private val recycleViewShatter: AIGroupChatRecycleViewShatter
) : AIGroupReceiveMsg {
    override fun refreshMsgList(groupId: String) {
        // An empty groupId is rejected even though it could only match an empty sessionId.
        if (groupId.isNotEmpty() && groupId == sessionId) {
            recycleViewShatter.getShatter<AIGroupMsgReqShatter>()?.refreshMsgList()
        }
    }

    /**
     * Keeps at most one introduce item in sync with the description. If none exists and the
     * description is non-empty, a new item goes to position 0. If one exists, an empty description
     * removes it and a non-empty one edits it in place. If none exists and the description is
     * empty, nothing happens.
     */
    override fun insertDescriptionMsg(description: String) {
        // Indices come from the ChatMsgInfo entries only and are then used as adapter positions.
        val msgList = recycleViewShatter.adapter.mutable.mapNotNull { it as? ChatMsgInfo }
        val hasIntroduceMsg = msgList.withIndex()
            .firstOrNull { isTypeIntroduce(it.value.chatMsgType) }?.let {
                Pair(it.index, it.value)
            }
        if (hasIntroduceMsg == null) {
            val chatMsgInfo = ChatMsgInfo().apply {
                chatEnum = ChatEnum.AI_GROUP_CHAT
                chatMsgType = MsgType.CHAT_TYPE_INTRODUCE.value
                roleDescription = description
            }
            // Title and story flag are copied only when the detail shatter has already loaded its
            // detail info; otherwise they stay at ChatMsgInfo defaults.
            val detailInfo = recycleViewShatter.getShatter<AIGroupDetailShatter>()?.detailInfo
            detailInfo?.let {
                chatMsgInfo.descTitle = it.name
                chatMsgInfo.isStory = it.isStory
            }
            if (description.isNotEmpty()) {
                recycleViewShatter.adapter.addModel(0, chatMsgInfo)
            }
        } else {
            if (description.isEmpty()) {
                recycleViewShatter.adapter.removeModel(hasIntroduceMsg.first)
            } else {
                recycleViewShatter.adapter.edit(
                    hasIntroduceMsg.first,
                    block = AIGroupChatRecycleViewShatterOnMsgEventHandlerInsertDescriptionMsgClosure1x2(description)
                )
            }
        }
    }

    /**
     * Unlike insertDescriptionMsg, an existing introduce item is never edited here. Outside a
     * reset it is only removed on an empty description. During a reset a non-empty description is
     * always appended at the end, whether or not an introduce item already exists.
     */
    override fun insertStoryDescriptionMsg(isFromReset: Boolean, description: String) {
        val msgList = recycleViewShatter.adapter.mutable.mapNotNull { it as? ChatMsgInfo }
        val hasIntroduceMsg = msgList.withIndex()
            .firstOrNull { isTypeIntroduce(it.value.chatMsgType) }?.let {
                Pair(it.index, it.value)
            }
        // Built up front, but only used on the two add paths below.
        val chatMsgInfo = ChatMsgInfo().apply {
            chatEnum = ChatEnum.AI_GROUP_CHAT
            chatMsgType = MsgType.CHAT_TYPE_INTRODUCE.value
            roleDescription = description
        }
        val detailInfo = recycleViewShatter.getShatter<AIGroupDetailShatter>()?.detailInfo
        detailInfo?.let {
            chatMsgInfo.descTitle = it.name
            chatMsgInfo.isStory = it.isStory
        }
        if (!isFromReset) {
            if (hasIntroduceMsg == null) {
                if (description.isNotEmpty()) {
                    recycleViewShatter.adapter.addModel(0, chatMsgInfo)
                }
            } else {
                if (description.isEmpty()) {
                    recycleViewShatter.adapter.removeModel(hasIntroduceMsg.first)
                }
            }
        } else {
            if (description.isNotEmpty()) {
                recycleViewShatter.adapter.addModel(
                    recycleViewShatter.adapter.itemCount,
                    chatMsgInfo
                )
            }
        }
    }

    /**
     * Chapter items are matched by both chapter type and chatMsgId, so different chapters coexist.
     * Outside a reset, a new chapter 1 goes directly under the introduce item (position 1), or to
     * the top when there is none. A new later chapter is appended, and an existing one is edited
     * in place. During a reset only a missing chapter 1 goes to the top; every other case is
     * appended.
     */
    override fun insertChapterDescMsg(isFromReset: Boolean, msg: ChatMsgInfo) {
        val msgList = recycleViewShatter.adapter.mutable.mapNotNull { it as? ChatMsgInfo }
        val hasChapterMsg = msgList.withIndex()
            .firstOrNull {
                isTypeChapterDesc(it.value.chatMsgType) && it.value.chatMsgId == msg.chatMsgId
            }?.let {
                Pair(it.index, it.value)
            }
        if (!isFromReset) {
            if (hasChapterMsg == null) {
                if (msg.currentChapter == 1) {
                    val msgList = recycleViewShatter.adapter.mutable.mapNotNull { it as? ChatMsgInfo }
                    val hasIntroduceMsg = msgList.withIndex()
                        .firstOrNull { isTypeIntroduce(it.value.chatMsgType) }?.let {
                            Pair(it.index, it.value)
                        }
                    // Example: list [introduce, msgA] gives position 1, so the chapter lands
                    // between them; list [msgA] gives 0.
                    val addPosition = if (hasIntroduceMsg != null) 1 else 0
                    recycleViewShatter.adapter.addModel(addPosition, msg)
                } else {
                    recycleViewShatter.adapter.addModel(recycleViewShatter.adapter.itemCount, msg)
                }
            } else {
                recycleViewShatter.adapter.edit(
                    hasChapterMsg.first,
                    block = AIGroupChatRecycleViewShatterOnMsgEventHandlerInsertChapterDescMsgClosure1x1(msg)
                )
            }
        } else {
            // A chapter already present in the list still falls through to the append branch
            // during a reset.
            if (msg.currentChapter == 1 && hasChapterMsg == null) {
                val msgList = recycleViewShatter.adapter.mutable.mapNotNull { it as? ChatMsgInfo }
                val hasIntroduceMsg = msgList.withIndex()
                    .firstOrNull { isTypeIntroduce(it.value.chatMsgType) }?.let {
                        Pair(it.index, it.value)
                    }
                val addPosition = if (hasIntroduceMsg != null) 1 else 0
                recycleViewShatter.adapter.addModel(addPosition, msg)
            } else {
                recycleViewShatter.adapter.addModel(recycleViewShatter.adapter.itemCount, msg)
            }
        }
        // getOrNull yields null when fewer than two items exist, so the margin update receives
        // null instead of throwing.
        recycleViewShatter.updateLastPreMsgMargin(
            recycleViewShatter.adapter.mutable.getOrNull(recycleViewShatter.adapter.lastIndex - 1)
        )
        // A null token clears every pending callback and message on this Handler. Several inserts
        // within 200 ms therefore produce a single scroll, run 200 ms after the last one.
        recycleViewShatter.handler.removeCallbacksAndMessages(null)
        recycleViewShatter.handler.postDelayed({
            recycleViewShatter.scrollToBottom()
        }, 200)
    }

    /**
     * Adds the typing placeholder for an AI reply. Only one placeholder may exist at a time, so a
     * second call while one is present does nothing, not even the timeout check.
     */
    override fun insertInputIngMsg(msg: ChatMsgInfo) {
        if (msg.chatSessionId.isNullOrEmpty()
            || msg.chatSessionId != sessionId
        ) return
        val msgList = recycleViewShatter.adapter.mutable.mapNotNull { it as? ChatMsgInfo }
        val hasInputIngMsg = msgList.firstOrNull { it.isInputIng } != null
        if (hasInputIngMsg) {
            return
        }
        recycleViewShatter.binding.recycleView.addModel(recycleViewShatter.adapter.itemCount, msg)
        recycleViewShatter.updateLastPreMsgMargin(
            recycleViewShatter.adapter.mutable.getOrNull(recycleViewShatter.adapter.lastIndex - 1)
        )
        recycleViewShatter.handler.removeCallbacksAndMessages(null)
        recycleViewShatter.handler.postDelayed({
            recycleViewShatter.scrollToBottom()
        }, 200)
        // Starts the reply timeout; insertElseMsg cancels it when a reply from the other side
        // arrives.
        recycleViewShatter.msgViewModel.checkAIMsgTimeOut()
    }

    /**
     * Appends a message sent by the user, unless an item with the same chatMsgId already exists.
     * The first-in flag is cleared before the duplicate check, so it is cleared even for
     * duplicates.
     */
    override fun insertSelfMsg(msg: ChatMsgInfo) {
        if (msg.chatSessionId.isNullOrEmpty()
            || msg.chatSessionId != sessionId
        ) return
        AIGroupConst.isFirstInAIGroupChat = false
        if (recycleViewShatter.adapter.models?.firstOrNull {
                (it as ChatMsgInfo).chatMsgId == msg.chatMsgId
            } != null) {
            return
        }

        // Runs before the add, so it sees the list without the new message.
        enableShowResetBtn(
            recycleViewShatter.adapter,
            recycleViewShatter.getSaveData("storyId") as String?,
            AIGroupChatRecycleViewShatterOnMsgEventHandlerInsertSelfMsgClosure1x2(msg)
        )
        recycleViewShatter.binding.recycleView.addModel(recycleViewShatter.adapter.itemCount, msg)
        recycleViewShatter.updateLastPreMsgMargin(
            recycleViewShatter.adapter.mutable.getOrNull(recycleViewShatter.adapter.lastIndex - 1)
        )
        recycleViewShatter.handler.removeCallbacksAndMessages(null)
        recycleViewShatter.handler.postDelayed({
            recycleViewShatter.scrollToBottom()
        }, 200)

        //消息状态为2时允许发送消息
        if (msg.state == 2) {
            recycleViewShatter.getShatter<AIGroupBottomShatter>()?.updateEnableSendMsg(true)
        }
    }

    /**
     * Handles messages from the AI roles. A reply first cancels the timeout and takes the current
     * avatar and nickname for its role from the group detail. It either replaces the typing
     * placeholder or is appended as a new item.
     */
    override fun insertElseMsg(msg: ChatMsgInfo) {
        if (msg.chatSessionId.isNullOrEmpty()
            || msg.chatSessionId != sessionId
        ) return
        recycleViewShatter.msgViewModel.cancelCheckAIMsgTimeOut()
        AIGroupConst.isFirstInAIGroupChat = false
        val detailShatter = recycleViewShatter.getShatter<AIGroupDetailShatter>()
        //判断更新消息头像和nickname
        detailShatter?.detailInfo?.roleList?.firstOrNull { it.role == msg.role }?.let {
            var isChange = false
            if (msg.avatarUrl != it.avatarUrl) {
                msg.avatarUrl = it.avatarUrl
                isChange = true
            }
            if (msg.nickname != it.nickname) {
                msg.nickname = it.nickname
                isChange = true
            }
            if (isChange) {
                recycleViewShatter.msgViewModel.updateMsgAvatarNickname(
                    msg.chatMsgId,
                    msg.avatarUrl,
                    msg.nickname
                )
            }
        }
        val msgList = recycleViewShatter.adapter.mutable.mapNotNull { it as? ChatMsgInfo }
        val hasInputIngMsg =
            msgList.withIndex().firstOrNull { it.value.isInputIng }?.let { Pair(it.index, it.value) }
        if (hasInputIngMsg == null) {
            // The duplicate check only looks at items from other users, so a self message sharing
            // the id does not block the append.
            val hasSameMsg = recycleViewShatter.adapter.models
                ?.filter { (it as ChatMsgInfo).fromUserId.isOther() }
                ?.firstOrNull {
                    (it as ChatMsgInfo).chatMsgId == msg.chatMsgId
                } != null
            if (!hasSameMsg) {
                enableShowResetBtn(
                    recycleViewShatter.adapter,
                    recycleViewShatter.getSaveData("storyId") as String?,
                    AIGroupChatRecycleViewShatterOnMsgEventHandlerInsertElseMsgClosure1x2(msg)
                )
                recycleViewShatter.binding.recycleView.addModel(recycleViewShatter.adapter.itemCount, msg)
            }
        } else {
            // The reply takes over the placeholder's position instead of adding a new row.
            recycleViewShatter.adapter.edit(
                hasInputIngMsg.first,
                block = AIGroupChatRecycleViewShatterOnMsgEventHandlerInsertElseMsgClosure1x1(msg, recycleViewShatter)
            )
            // Status 0 appears to mean the reply is still streaming, since a new placeholder is
            // requested for the same role; status 1 re-enables sending.
            if (msg.status == 0) {
                AIGroupChatManager.insertAiInputIngMsg(sessionId, msg.role)
            }
            if (msg.status == 1) {
                recycleViewShatter.getShatter<AIGroupBottomShatter>()?.updateEnableSendMsg(true)
            }
        }
        recycleViewShatter.updateLastPreMsgMargin(
            recycleViewShatter.adapter.mutable.getOrNull(recycleViewShatter.adapter.lastIndex - 1)
        )
        // Uses lastIndex, so it assumes the reply is the last item, which holds for the append
        // path.
        recycleViewShatter.getShatter<StoryChatItemPlayShatter>()?.playItemMsgVideoWhenReceive(
            msg,
            recycleViewShatter.adapter.lastIndex
        )
        recycleViewShatter.handler.removeCallbacksAndMessages(null)
        recycleViewShatter.handler.postDelayed({
            // Checked when the delayed task runs, not when it is posted, so a flag change during
            // the 200 ms delay still takes effect.
            if (recycleViewShatter.isScrollToBottomWhenReceiveMsg) {
                recycleViewShatter.scrollToBottom()
            }
        }, 200)
        if (msg.status == 1) {
            AIGroupChatManager.storyChatCheckRound(msg)
        }
    }

    /**
     * The send button is re-enabled before the session check, so status events for other sessions
     * also enable it.
     */
    override fun updateMsgStatus(msg: ChatMsgInfo) {
        recycleViewShatter.getShatter<AIGroupBottomShatter>()?.updateEnableSendMsg(true)
        if (msg.chatSessionId.isNullOrEmpty()
            || msg.chatSessionId != sessionId
        ) return
        recycleViewShatter.adapter.mutable.withIndex().firstOrNull {
            (it.value as ChatMsgInfo).chatMsgId == msg.chatMsgId
        }?.let {
            recycleViewShatter.adapter.edit(
                it.index,
                block = AIGroupChatRecycleViewShatterOnMsgEventHandlerUpdateMsgStatusClosure1x1(msg)
            )
            // State 2 also clears any typing placeholder, because that message is then final.
            if (msg.state == 2) {
                val msgList = recycleViewShatter.adapter.mutable.mapNotNull { it as? ChatMsgInfo }
                val hasInputIngMsg = msgList.withIndex()
                    .firstOrNull { it.value.isInputIng }?.let { Pair(it.index, it.value) }
                hasInputIngMsg?.let { hasInputIngMsg ->
                    recycleViewShatter.adapter.removeModel(hasInputIngMsg.first)
                }
            }
        }
    }

    /**
     * An item must match id, sender and receiver to be edited. The reset-message check and the
     * send-button update run even when no item matched.
     */
    override fun updateMsg(msg: ChatMsgInfo) {
        if (msg.chatSessionId.isNullOrEmpty()
            || msg.chatSessionId != sessionId
        ) return
        recycleViewShatter.adapter.mutable.withIndex().firstOrNull {
            val chatMsgInfo = (it.value as ChatMsgInfo)
            chatMsgInfo.chatMsgId == msg.chatMsgId
                    && chatMsgInfo.fromUserId == msg.fromUserId
                    && chatMsgInfo.toUserId == msg.toUserId
        }?.let {
            recycleViewShatter.adapter.edit(
                it.index,
                block = AIGroupChatRecycleViewShatterOnMsgEventHandlerUpdateMsgClosure1x1(msg)
            )
            recycleViewShatter.getShatter<StoryChatItemPlayShatter>()
                ?.playItemMsgVideoWhenClick(msg, it.index)
        }
        if(AIGroupConst.currResetMsgId == msg.chatMsgId){
            // Clearing the id first makes the round check run only once per reset message.
            AIGroupConst.currResetMsgId = ""
            AIGroupChatManager.storyChatCheckRound(msg)
        }
        recycleViewShatter.getShatter<AIGroupBottomShatter>()?.updateEnableSendMsg(true)
    }

    override fun refreshEnergy() {
        recycleViewShatter.getShatter<EnergyShatter>()?.energy
    }

    override fun handlerMsgChangeWhenRefMsgList() {
        // A snapshot of the current ChatMsgInfo items is handed to the request shatter, which
        // compares it with the refreshed list for this session.
        val oldMsgList =
            recycleViewShatter.adapter.mutable.mapNotNull { it as? ChatMsgInfo } as MutableList<ChatMsgInfo>
        recycleViewShatter.getShatter<AIGroupMsgReqShatter>()
            ?.handlerMsgChangeWhenRefMsgList(sessionId, oldMsgList)
    }

}
