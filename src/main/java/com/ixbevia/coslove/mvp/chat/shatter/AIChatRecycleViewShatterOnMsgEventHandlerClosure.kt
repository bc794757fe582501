/*
 * Applies AI chat message events to the owning shatter's list adapter, and ignores events whose
 * role differs from the session this handler was built for. Incoming "typing" placeholders, the
 * user's own messages and the other side's messages are appended; a duplicate chatMsgId is
 * skipped, and a reply replaces the placeholder in place. Status and content updates edit the
 * matching row. Each insert clears and re-posts a delayed scroll under the owner's scrollToken,
 * and the self and other inserts also clear ChatConst.isFirstInAIChat.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import android.os.SystemClock
import com.ixbevia.coslove.manager.chat.aichat.IAIChatMsgListener
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.ChatUtils
import com.ixbevia.coslove.mvp.chat.comm.ChatConst
import com.ixbevia.coslove.utils.kt.findWithIndex
import com.ixbevia.coslove.utils.kt.isMe
import com.ixbevia.coslove.utils.kt.isOther
import com.ixbevia.coslove.utils.kt.memberId

class AIChatRecycleViewShatterOnMsgEventHandlerClosure(private val sessionId: String, private val owner: AIChatRecycleViewShatter) : IAIChatMsgListener {
    override fun refreshMsgList(role: String?) {
        // A null or empty role never triggers a reload, even if sessionId is itself empty.
        if (!role.isNullOrEmpty() && role == sessionId) {
            owner.msgOptViewModel.requestChatRecords(role)
        }
    }

    override fun insertInputIngMsg(msg: ChatMsgInfo) {
        if (msg.role.isNullOrEmpty() || sessionId != msg.role) return
        owner.adapter?.let {
            // only one "typing" placeholder may be in the list
            if (!it.items.any { data -> data.isInputIng }) {
                it.addModel(it.itemCount, msg)
                // Clearing the pending scroll before posting keeps a burst of inserts down to a
                // single scroll, 200 ms after the last one.
                owner.handler.removeCallbacksAndMessages(owner.scrollToken)
                owner.handler.postAtTime({
                    owner.scrollToBottom()
                }, owner.scrollToken, SystemClock.uptimeMillis() + 200)
            }
        }
    }

    override fun insertSelfMsg(msg: ChatMsgInfo) {
        if (!msg.role.isNullOrEmpty() && sessionId == msg.role) {
            ChatConst.isFirstInAIChat = false
            owner.adapter?.let {
                // Only a chatMsgId not already in the list is added, so a repeated event adds no
                // second row; the reset button is enabled before the row is added.
                if (!it.items.any { data -> data.chatMsgId == msg.chatMsgId }) {
                    it.enableShowResetBtn(owner.getSaveData("role"), AIChatRecycleViewShatterOnMsgEventHandlerInsertSelfMsgClosure1x1x2(msg))
                    it.addModel(it.itemCount, msg)
                    owner.handler.removeCallbacksAndMessages(owner.scrollToken)
                    owner.handler.postAtTime({
                        owner.scrollToBottom()
                    }, owner.scrollToken, SystemClock.uptimeMillis() + 200)
                    ChatUtils.checkAddChatTutorialMsg(
                        owner.getSaveData("role"),
                        msg.content
                    )
                }
            }
        }
    }

    override fun insertElseMsg(msg: ChatMsgInfo) {
        if (!msg.role.isNullOrEmpty() && sessionId == msg.role) {
            ChatConst.isFirstInAIChat = false
            owner.adapter?.let {
                val inputIngMsgPos = it.items.findWithIndex { data -> data.isInputIng }
                // findWithIndex yields the index in first; when a placeholder exists, the reply
                // edits that row instead of adding a new one.
                if (inputIngMsgPos != null) {
                    // replace the "typing" placeholder with the received message
                    it.edit(inputIngMsgPos.first, block = AIChatRecycleViewShatterOnMsgEventHandlerInsertElseMsgClosure1x1x1(msg, it, owner))
                } else {
                    // The duplicate check looks only at messages from the other side, so a row of
                    // the user's own with the same chatMsgId does not stop the insert.
                    if (!it.items.filter { data -> data.fromUserId.isOther() }
                            .any { data -> data.chatMsgId == msg.chatMsgId }) {
                        it.enableShowResetBtn(owner.getSaveData("role"), AIChatRecycleViewShatterOnMsgEventHandlerInsertElseMsgClosure1x1x2(msg))
                        it.addModel(it.itemCount, msg)
                    }
                }
                // The scroll is queued in every branch, even when a duplicate was skipped and
                // nothing changed.
                owner.handler.removeCallbacksAndMessages(owner.scrollToken)
                owner.handler.postAtTime({
                    owner.scrollToBottom()
                }, owner.scrollToken, SystemClock.uptimeMillis() + 200)
            }
        }
    }

    override fun updateMsgStatus(msg: ChatMsgInfo) {
        if (!msg.role.isNullOrEmpty() && sessionId == msg.role) {
            owner.adapter?.let {
                // The return exits updateMsgStatus itself when no row has this chatMsgId.
                val pos = it.items.findWithIndex { data -> data.chatMsgId == msg.chatMsgId } ?: return
                it.edit(pos.first, block = AIChatRecycleViewShatterOnMsgEventHandlerUpdateMsgStatusClosure1x1x1(msg))
                // The placeholder is looked up after the edit, so its index is current when it is
                // removed.
                if (msg.state == 2) {
                    it.items.findWithIndex { data -> data.isInputIng }?.let { inputIngPos ->
                        it.remove(inputIngPos.first)
                    }
                }
            }
        }
    }

    override fun updateMsg(msg: ChatMsgInfo) {
        if (!msg.role.isNullOrEmpty() && sessionId == msg.role) {
            owner.adapter?.let {
                // The match needs the id and both user ids, so a row with the same id but another
                // sender or receiver is left untouched.
                val pos = it.items.findWithIndex { data -> data.chatMsgId == msg.chatMsgId && data.fromUserId == msg.fromUserId && data.toUserId == msg.toUserId }
                if (pos != null) {
                    it.edit(pos.first, block = AIChatRecycleViewShatterOnMsgEventHandlerUpdateMsgClosure1x1x1(msg))
                }
            }
        }
    }

    /**
     * This has no session check, so a matching row of the user's own is changed in any session
     * whose adapter holds it, and state 2 is then saved through the view model.
     */
    override fun updateMsgSendFail(msgId: String, role: String) {
        owner.adapter?.items?.findWithIndex { data -> data.chatMsgId == msgId && data.fromUserId.isMe() }?.let {
            val pos = it.first
            owner.adapter?.edit(pos, block = AIChatRecycleViewShatterOnMsgEventHandlerUpdateMsgSendFailClosure1x2x1)
            owner.msgOptViewModel.updateMsgState(role, msgId, memberId(), role, 2)
        }
    }

    override fun refreshEnergy() {
        // If no EnergyShatter is attached, nothing is fetched.
        owner.findShatter<EnergyShatter>()?.getEnergy()
    }

    override fun handlerMsgChangeWhenRefMsgList() {
    }
}
