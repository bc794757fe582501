/*
 * Restores AI group chat history from the server into the local Room database, as one step of the
 * message-recovery interceptors. process records the start time and calls recoverAiGroupMsg, which
 * requests data with the current nextToken and passes the checked response through
 * RecoverAiGroupMsgMapFlow on IO_COS_LOVE. That flow launches in the caller's scope, and errors go
 * to RecoverAiGroupMsgErrorHandler with the callback. updateAIGroupChatList and
 * updateAIGroupMessageList write messages and the session row inside transactions. The token and
 * counters are shared mutable state that reset clears.
 */
package com.ixbevia.coslove.manager.recovermsg

import androidx.room.withTransaction

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.AIGroupHistoryInfo
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.chat.RoleInfoManager
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.code.CosLoveRoomDb
import com.ixbevia.coslove.manager.db.code.msgDao
import com.ixbevia.coslove.mvp.chatlist.content
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.checkCodeOnly
import com.ixbevia.coslove.utils.kt.getHostApi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

/**
 * @Describe AI群聊天记录拦截器
 */
class AIGroupMsgRecoverInterceptor : MsgRecoverInterceptor() {
    /** 用于拉去数据的标识 */
    internal var nextToken: String? = null

    /** 数据总条数 */
    internal var totalCount: Int = 0

    /** 未恢复成功的数据总条数 */
    internal var totalUnCount: Int = 0

    /** 共恢复了多少条数据 */
    internal var recoverCount: Int = 0

    /** 共多少条数据未恢复 */
    internal var unRecoverCount: Int = 0

    /**
     * Wall-clock milliseconds taken when process starts; 0 before that and after reset.
     */
    internal var startTime: Long = 0L

    /**
     * After reset, nextToken is null, so the next request carries no token.
     */
    internal fun reset() {
        nextToken = null
        totalCount = 0
        totalUnCount = 0
        recoverCount = 0
        unRecoverCount = 0
        startTime = 0L
    }

    override fun process(scope: CoroutineScope, callback: MsgRecoverInterceptCallback) {
        KLog.i(TAG, "\n\n -- 开始恢复AI群聊天记录-- \n\n")

        startTime = System.currentTimeMillis()

        recoverAiGroupMsg(scope, callback)
    }

    internal fun recoverAiGroupMsg(
        scope: CoroutineScope,
        callback: MsgRecoverInterceptCallback
    ) {
        // nextToken is null on the first request after reset; only the response code is checked
        // before the JSONObject moves on.
        val checkedFlow = getHostApi()
            .recoverAiGroupMsg(nextToken)
            .asHttpData<JSONObject>()
            .checkCodeOnly()
        val recoverFlow = RecoverAiGroupMsgMapFlow(checkedFlow, this)
            .flowOn(Dispatchers.IO_COS_LOVE)
            .catch(RecoverAiGroupMsgErrorHandler(callback))
        // launchIn returns at once, so process finishes before recovery does, and the outcome
        // reaches the caller only through callback.
        RecoverAiGroupMsgMapUnitFlow(recoverFlow, this, scope, callback)
            .launchIn(scope)
    }

    @Synchronized
    internal fun handlerAiGroupMsg(
        list: List<AIGroupHistoryInfo>,
        scope: CoroutineScope,
        callback: MsgRecoverInterceptCallback
    ) {
        // Returns as soon as the coroutine is launched, and the list is handled inside the closure
        // on IO_COS_LOVE.
        scope.launch(
            Dispatchers.IO_COS_LOVE,
            block = AIGroupMsgRecoverInterceptorHandlerAiGroupMsgClosure(list, this, scope, callback)
        )
    }

    /**
     * 通过事务插入聊天记录
     */
    internal suspend fun updateAIGroupChatList(
        aiGroupId: String,
        list: List<AIGroupHistoryInfo>
    ): AIGroupHistoryInfo? {
        // Read once, before the transaction, and stamped on every converted message.
        val belongUserId = UserManager.getInstance().memberId

        return CosLoveRoomDb.db().withTransaction {
            // Reset on each call, so the counters describe only this list: 5 items with 2 already
            // stored give recoverCount 3 and unRecoverCount 2.
            recoverCount = 0
            unRecoverCount = 0

            list.forEach { historyInfo ->
                val msgId = historyInfo.msgId
                // A msgId already stored for this aiGroupId is skipped rather than replaced.
                val query = RoomManager.aiGroup().getAIGroupNoteByMsgId(aiGroupId, msgId)
                if (query != null) {
                    unRecoverCount += 1
                    KLog.i(TAG, "消息已存在，不处理 $historyInfo")
                    return@forEach
                }

                // 插入数据库
                val chatMsgInfo = historyInfo.toChatMsgInfo(belongUserId)
                KLog.i(TAG, "插入聊天 = $historyInfo")
                // Local role info wins for avatar and nickname only when non-empty and different;
                // otherwise the server values stay.
                val roleInfo = RoleInfoManager.getRoleInfo(chatMsgInfo.role)
                if (roleInfo != null) {
                    val headUrl = roleInfo.avatarUrl
                    if (!headUrl.isNullOrEmpty() && headUrl != chatMsgInfo.avatarUrl) {
                        chatMsgInfo.avatarUrl = headUrl
                    }
                    val nickname = roleInfo.nickname
                    if (!nickname.isNullOrEmpty() && nickname != chatMsgInfo.nickname) {
                        chatMsgInfo.nickname = nickname
                    }
                }
                // 保存群聊天记录到DB
                RoomManager.aiGroup().insertReplace(chatMsgInfo)
                recoverCount += 1
            }
            // The last item in the given order, or null for an empty list, becomes the
            // transaction's result.
            list.getOrNull(list.lastIndex)
        }
    }

    internal suspend fun updateAIGroupMessageList(
        aiGroupId: String,
        lastAiGroupChatMsgInfo: AIGroupHistoryInfo?
    ) {
        // 查询消息列表是否存在
        val sessionExists = MsgRecoverService.currMessageList.find { it.role == aiGroupId} != null
        val belongUserId = UserManager.getInstance().memberId
        // A null last message leaves the message list untouched.
        lastAiGroupChatMsgInfo?.apply {
            val messageNote = toMessageNote(belongUserId)
            // No session with this role in MsgRecoverService.currMessageList leads to an insert
            // through UpdateAiGroupMessageListAction; otherwise the stored row is updated.
            if (!sessionExists) {
                // 消息列表事务插入
                CosLoveRoomDb.db().withTransaction(
                    UpdateAiGroupMessageListAction(messageNote, this@AIGroupMsgRecoverInterceptor)
                )
            } else {
                CosLoveRoomDb.db().withTransaction {
                    val dao = this@AIGroupMsgRecoverInterceptor.msgDao()
                    // A null role is looked up as an empty string, and a missing row means nothing
                    // is written.
                    val query = dao.getMessageNote(messageNote.role ?: "")
                    if (query != null) {
                        // Only these five fields are copied, so the stored row keeps the rest.
                        query.timestamp = messageNote.timestamp
                        query.content = messageNote.content
                        query.chatMsgType = messageNote.chatMsgType
                        query.state = messageNote.state
                        query.chatMemberId = messageNote.chatMemberId
                        this@AIGroupMsgRecoverInterceptor.msgDao().update(query)
                        KLog.i(TAG,"=========================" )
                        KLog.i(TAG,"更新消息列表 = $query" )
                        KLog.i(TAG,"=========================" )
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "MsgRecover"
    }
}
