package com.ixbevia.coslove.manager

import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.bean.ReduceUnReadMsgEvent
import com.ixbevia.coslove.manager.db.ChatNoteDaoPack
import com.ixbevia.coslove.manager.db.code.CosLoveRoomDb
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Marks message-center notices ("notify") as read when the user reaches them from outside the
 * message center, e.g. by tapping their push. The unread count of the "notify" entry in the
 * message list goes down by one, the same way MsgCenterVM.triggerOneHasRead does.
 */
class TriggerMsgCenterManager private constructor() {

    companion object {
        private const val TAG = "TriggerMsgCenterManager"
        private const val ROLE_NOTIFY = "notify"

        private val sInstance: TriggerMsgCenterManager by lazy { TriggerMsgCenterManager() }

        @JvmStatic
        fun getInstance(): TriggerMsgCenterManager = sInstance
    }

    /**
     * SupervisorJob keeps the scope usable after one launch fails; the catch below also logs such
     * failures.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO_COS_LOVE)

    /**
     * Marks the notice [msgId] read. Nothing happens for an empty id, a notice not stored yet, or
     * one already read.
     */
    fun triggerTargetMsg(msgId: String?) {
        if (msgId.isNullOrEmpty()) return
        scope.launch {
            try {
                val chatNote = ChatNoteDaoPack.findMsgInMsgCenter(msgId)
                if (chatNote == null) {
                    KLog.i(TAG, "消息中心未找到该消息 msgId=$msgId")
                    return@launch
                }
                // An already-read notice is skipped, so the unread count is never lowered twice
                // for it.
                if (chatNote.isRead) return@launch
                chatNote.isRead = true
                // The notice is stored as read before the new count is posted.
                ChatNoteDaoPack.updateMsgCenterAll(listOf(chatNote))
                val curMsgNote = CosLoveRoomDb.msgDao().getMessageNote(ROLE_NOTIFY)
                // The stored count is only read here; the event carries the new value. It never
                // goes below 0, e.g. a missing entry or 0 both give 0.
                val infoNum = ((curMsgNote?.infoNum ?: 0) - 1).coerceAtLeast(0)
                KLog.i(TAG, "消息中心消息已读 msgId=$msgId，剩余未读数：$infoNum")
                EventBusUtils.post(ReduceUnReadMsgEvent(ROLE_NOTIFY, infoNum))
            } catch (e: Exception) {
                KLog.e(TAG, "标记消息已读失败 msgId=$msgId ${e.message}")
            }
        }
    }
}
