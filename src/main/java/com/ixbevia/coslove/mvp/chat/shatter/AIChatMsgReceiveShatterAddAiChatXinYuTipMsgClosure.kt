/*
 * Adds a XinYu tip message to the chat for a role, at most once per last message returned by
 * getLastMyMsg. It first reads that message and returns early when its addXinyuTip flag is already
 * 1. Otherwise it waits one second and posts a new tip message on the event bus. It then raises
 * the daily tip counter in KvModel by one and sets the flag on that same message, so a later run
 * stops at the check.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.manager.TimeManager
import com.ixbevia.coslove.manager.chat.MsgType
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.db.code.chatDao
import com.ixbevia.coslove.utils.kt.addUid
import com.ixbevia.coslove.utils.kt.eventBus
import com.ixbevia.coslove.utils.kt.memberId

import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class AIChatMsgReceiveShatterAddAiChatXinYuTipMsgClosure(
    private val role: String?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        //验证上一条消息是否已经添加过心语提示，如果是的话，就不添加了。
        val msgInfo = scope.chatDao().getLastMyMsg(role ?: "")
        // A null result does not stop the tip; only a flag equal to 1 does.
        if (msgInfo?.addXinyuTip == 1) {
            //如果上一次已经添加了的话，就不添加了。
            return
        }
        delay(1000)
        val updateMsg = ChatMsgInfo().apply {
            chatMsgId = UUID.randomUUID().toString()
            this.fromUserId = this@AIChatMsgReceiveShatterAddAiChatXinYuTipMsgClosure.role
            this.role = this@AIChatMsgReceiveShatterAddAiChatXinYuTipMsgClosure.role
            this.toUserId = scope.memberId()//接收人
            belongUserId = scope.memberId()
            chatMsgType = MsgType.CHAT_TYPE_XIN_YU_TIP.value
            timestamp = TimeManager.currentTimeMillis()
        }
        "KEY_ADD_XIN_YU_CHAT_MSG".eventBus(updateMsg)
        val xinYuTipMsgDayCount = (KvModel.xinYuTipMsgDayCount.get(role.addUid()))
        // The counter is read and then written back plus one, under the role key with addUid
        // applied.
        KvModel.xinYuTipMsgDayCount.set(role.addUid(), xinYuTipMsgDayCount + 1)
        //之前已经判断过 上一条消息不是心语的状态了，所以这边就不用判断了，直接添加
        scope.chatDao().apply {
            updateIsAddXinyuTip(role, msgInfo?.chatMsgId, 1)
        }
    }
}
