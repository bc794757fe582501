/*
 * Handles the sending side of the single AI chat. User text, resends of failed messages and
 * regenerated replies all go through msgOptViewModel.sendMessage with the session role. Local
 * notices are added to the parent AIChatRecycleViewShatter's adapter first and then saved in
 * lifecycleScope on IO_COS_LOVE. The shatter is registered on the event bus in onCreate and
 * unregistered in onDestroy. On a score request it gathers recent history, asks ChatModelShatter
 * for a score and writes the result back.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import android.content.Intent
import com.ixbevia.coslove.base.bus.EventBusBean
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.bean.CalculateScore
import com.ixbevia.coslove.manager.TimeManager
import com.ixbevia.coslove.manager.chat.MsgType
import com.ixbevia.coslove.manager.db.bean.ChatEnum
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.ChatDetailAdapter
import com.ixbevia.coslove.mvp.chatlist.isTypeText
import com.ixbevia.coslove.mvp.chatlist.isTypeVoice
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.isMe
import com.ixbevia.coslove.utils.kt.memberId
import com.ixbevia.coslove.utils.kt.orDef
import java.util.Calendar
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * AI单聊发送消息：发送、失败重发、重新生成回复、改写回复、重启角色
 */
class AIChatSendMsgShatter : BaseChatShatter() {

    companion object {
        private const val TAG = "ChatDetailActivity"
    }

    /**
     * Taken from the fragment's shatter manager when a fragment is set, else from the activity's;
     * null when neither has this shatter.
     */
    val parent: AIChatRecycleViewShatter?
        get() = if (fragment == null) shatterManager?.findShatter() else shatterManagerFragment?.findShatter()

    private fun getEnergy(): EnergyShatter? = getShatterMust<EnergyShatter>()

    override fun onCreate(intent: Intent?) {
        super.onCreate(intent)
        // Needed for onHandlerEvent to receive events; paired with the unregister call in
        // onDestroy.
        EventBusUtils.register(this)
    }

    /**
     * HMRMessage asks for the score of each user message the server confirms.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlerEvent(event: EventBusBean<String>?) {
        if (event?.key == "KEY_REQ_CALCULATE_SCORE") {
            calculateScore(event.data)
        }
    }

    /**
     * 计算用户消息的分值：带上这条消息及之前最多 10 条文字/语音消息，结果写入列表、数据库，并在攻略模式下显示爱心
     */
    fun calculateScore(msgId: String?) {
        // Only the user's own message with this id is scored; with no adapter or no such message
        // the call ends here.
        val adapter = parent?.adapter ?: return
        val position = adapter.items.indexOfFirst { it.chatMsgId == msgId && it.fromUserId.isMe() }
        if (position < 0) return
        // Newest first, as the request reverses them again.
        val chats = adapter.items.subList(0, position + 1)
            .filter { it.chatMsgType.isTypeText() || it.chatMsgType.isTypeVoice() }
            .takeLast(10)
            .map { CalculateScore(it.content, it.timestamp, if (it.fromUserId.isMe()) 1 else 2) }
            .reversed()
        // Example: if 15 text or voice items lead up to and include the scored message, the last
        // 10 of them are sent, with the scored message first; speaker 1 is the user and 2 the
        // role.
        getShatterMust<ChatModelShatter>()?.calculateScore(role, msgId, chats) { score ->
            val value = score.orDef()
            // The position is looked up again because the list may have changed while the score
            // request was running.
            val pos = adapter.items.indexOfFirst { it.chatMsgId == msgId && it.fromUserId.isMe() }
            if (pos >= 0) {
                adapter.edit(pos, block = AIChatSendMsgShatterCalculateScoreClosure1x1x1x1(value))
            }
            msgOptViewModel.updateCalculateScore(role, msgId, value)
            getShatterMust<IntimacyShatter>()?.showCaptureModeHeart(value)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    /**
     * Falls back to the orDef default when there is no EnergyShatter or no residue value.
     */
    private fun currEnergyResidue(): Int = getEnergy()?.currEnergyResidue.orDef()

    /**
     * 发送文本消息
     * @param barrageEnable 1: 举报后重置角色形象，不发送文本
     */
    fun sendMessage(text: String = "", barrageEnable: Int = 0) {
        // Without a session role nothing happens, not even the reset.
        val sessionRole = role ?: return
        if (barrageEnable == 1) {
            KLog.i(TAG, "举报后重置形象 role=$sessionRole")
            msgOptViewModel.roleOptViewModel.resetRole(sessionRole, true)
            // After the reset is requested, a local notice is appended to the list and saved.
            addResetRoleMsg()
            return
        }
        // Empty text is checked only after the reset branch, so a reset call needs no text.
        if (text.isEmpty()) return
        val inputText = text
        msgOptViewModel.sendMessage {
            role(sessionRole)
            text(inputText)
            currEnergyResidue(currEnergyResidue())
            onCallBack(AIChatSendMsgShatterSendMessageClosure1x1(this@AIChatSendMsgShatter, text))
        }
    }

    /**
     * 重发发送失败的消息：删除原消息，以新的消息id重新发送同样的内容
     */
    fun resendFailMessage(data: ChatMsgInfo, position: Int) {
        // The session role is preferred, with the failed message's own role as the fallback.
        val sessionRole = role ?: data.role ?: return
        val resendText = data.content ?: ""
        KLog.i(TAG, "重发失败消息 msgId=${data.chatMsgId} text=$resendText")
        msgOptViewModel.sendMessage {
            role(sessionRole)
            text(resendText)
            currEnergyResidue(currEnergyResidue())
            onCallBack(AIChatSendMsgShatterResendFailMessageClosure4x1(this@AIChatSendMsgShatter, position, data, this))
        }
    }

    /**
     * 重新生成AI回复
     * @param aiMsgId 要重新生成的AI消息id
     * @param msg 对应的用户消息内容，不是最后一条用户消息时为空
     * @param currEnergyResidue 当前剩余能量
     */
    fun resetMsg(aiMsgId: String?, msg: String, currEnergyResidue: Int) {
        val sessionRole = role ?: return
        KLog.i(TAG, "重新生成回复 aiMsgId=$aiMsgId msg=$msg")
        // Uses the caller's energy value instead of reading EnergyShatter as sendMessage and
        // resendFailMessage do.
        val energy = currEnergyResidue
        msgOptViewModel.sendMessage {
            role(sessionRole)
            text(msg)
            // A null id is replaced by a fresh random UUID, so the request always carries an id.
            msgId(aiMsgId ?: UUID.randomUUID().toString())
            isResend(true)
            currEnergyResidue(energy)
            onCallBack(AIChatSendMsgShatterResetMsgClosure1x1(aiMsgId, this@AIChatSendMsgShatter))
        }
    }

    /**
     * 改写AI回复，保存到数据库后在主线程回调
     */
    fun rewriteMsg(aiChatInfo: ChatMsgInfo, callBack: () -> Unit) {
        // The work runs in the closure on IO_COS_LOVE and is tied to this shatter's lifecycle
        // scope.
        lifecycleScope.launch(Dispatchers.IO_COS_LOVE, block = AIChatSendMsgShatterRewriteMsgClosure(aiChatInfo, callBack))
    }

    /**
     * 重启角色后插入提示消息
     */
    fun addResetRoleMsg() {
        val sessionRole = role ?: return
        val myId = memberId()
        // The notice is sent from the role to the user and is marked as already read.
        val resetRoleMsg = ChatMsgInfo.newSendMsg().apply {
            belongUserId = myId
            role = sessionRole
            fromUserId = sessionRole
            toUserId = myId
            chatMsgId = UUID.randomUUID().toString()
            content = "重启角色成功，开始新的聊天吧"
            chatSessionId = sessionRole
            chatEnum = ChatEnum.AI_CHAT
            chatMsgType = MsgType.CHAT_TYPE_CHAT_RESTART.value
            timestamp = TimeManager.currentTimeMillis()
            isRead = true
        }
        // If adding to the adapter throws, the whole list is refreshed instead; the message is
        // still saved below.
        runCatching {
            parent?.adapter?.add(resetRoleMsg)
        }.onFailure {
            parent?.notifyDataSetChanged()
        }
        lifecycleScope.launch(Dispatchers.IO_COS_LOVE, block = AIChatSendMsgShatterAddResetRoleMsgClosure1x1x1(resetRoleMsg, this))
    }

    /**
     * 由用户行为触发关键词及轮次提醒
     */
    fun triggerByUserAction(role: String?, msg: String?) {
        lifecycleScope.launch(block = AIChatSendMsgShatterTriggerByUserActionClosure(role, msg))
    }

    /**
     * 发送后隐藏首次发送的强提醒
     */
    fun triggerHideFirstNotice() {
        parent?.hideFirstNotice()
    }

    /**
     * 每7天最多插入一次聊天教学消息；用户文本已带括号时重新计时，不插入
     */
    fun checkAddChatTutorialMsg(adapter: ChatDetailAdapter, text: String?) {
        // Null or empty text neither shows the tutorial nor resets the timer.
        if (text.isNullOrEmpty()) return
        val dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        // Full-width or ASCII parentheses both count, but both brackets of the same kind must be
        // present, so "(hi" does not count.
        val inBracket = (text.contains("（") && text.contains("）")) || (text.contains("(") && text.contains(")"))
        if (inBracket) {
            // Bracketed text restarts the 7-day wait instead of showing the tutorial.
            KvModel.chatTutorialShowDay = dayOfYear
            return
        }
        // Example: if the tutorial was shown on day 100, it is skipped while 107 is greater than
        // today, so it is next allowed on day 107.
        if (KvModel.chatTutorialShowDay + 7 > dayOfYear) return
        // The day is stored before inserting, so a second call on the same day is blocked.
        KvModel.chatTutorialShowDay = dayOfYear
        val sessionRole = role
        val myId = memberId()
        val item = ChatMsgInfo().apply {
            belongUserId = myId
            role = sessionRole
            fromUserId = sessionRole
            toUserId = myId
            chatMsgId = UUID.randomUUID().toString()
            isRead = true
            content = ""
            chatEnum = ChatEnum.AI_CHAT
            chatMsgType = MsgType.CHAT_TYPE_CHAT_TUTORIAL.value
            timestamp = TimeManager.currentTimeMillis()
        }
        adapter.add(item)
        lifecycleScope.launch(Dispatchers.IO_COS_LOVE, block = AIChatSendMsgShatterAddChatTutorialMsgClosure3(item))
    }
}
