/*
 * Restores AI chat history from the server one page at a time. process stamps startTime and calls
 * recoverMsgList, which requests a page and collects it through a chain of flow wrappers;
 * handlerRecoverMsgList then writes the page role by role and calls recoverMsgList again for the
 * next page. The counters are shared across these calls: updateChatList sets recoverCount and
 * unRecoverCount for each role group, handlerRecoverMsgList adds them into totalCount and
 * totalUnCount, and reset() clears all of them and lastSequenceId. Errors while writing a page go
 * to callback.onInterrupt and stop the paging.
 */
package com.ixbevia.coslove.manager.recovermsg

import androidx.room.withTransaction
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.RecoverMsg
import com.ixbevia.coslove.http.requester.chatApi
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.code.CosLoveRoomDb
import com.ixbevia.coslove.manager.db.code.msgDao
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.checkCodeOnly
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

/**
 * @Describe AI聊天记录拦截器
 */
class AIMsgRecoverInterceptor : MsgRecoverInterceptor() {
    /** 用于拉取下一页数据的标识 */
    internal var lastSequenceId: String? = null

    /** 数据总条数 */
    internal var totalCount: Int = 0

    /** 未恢复成功的数据总条数 */
    internal var totalUnCount: Int = 0

    /** 共恢复了多少条数据 */
    internal var recoverCount: Int = 0

    /** 共多少条数据未恢复 */
    internal var unRecoverCount: Int = 0

    internal var startTime: Long = 0L

    /**
     * process clears neither the page id nor the counters, so a run started without reset()
     * continues from the stored lastSequenceId and adds to the old totals.
     */
    internal fun reset() {
        lastSequenceId = null
        totalCount = 0
        totalUnCount = 0
        recoverCount = 0
        unRecoverCount = 0
        startTime = 0L
    }

    override fun process(scope: CoroutineScope, callback: MsgRecoverInterceptCallback) {
        KLog.i(TAG, "\n\n -- 开始恢复AI聊天记录-- \n\n")

        startTime = System.currentTimeMillis()

        recoverMsgList(scope, callback)
    }

    internal fun recoverMsgList(
        scope: CoroutineScope,
        callback: MsgRecoverInterceptCallback
    ) {
        val checkedFlow = chatApi
            .recoverMsgList(lastSequenceId ?: "")
            .asHttpData<JSONObject>()
            .checkCodeOnly()
        // flowOn moves the request and both map wrappers onto IO_COS_LOVE; catch sits after
        // flowOn, so it receives their errors, while the collecting wrapper launched in scope runs
        // in the scope's own context.
        val pageFlow = AIMsgRecoverInterceptorRecoverMsgListInlinedMapClosure2(
            AIMsgRecoverInterceptorRecoverMsgListInlinedMapClosure(checkedFlow), this
        )
            .flowOn(Dispatchers.IO_COS_LOVE)
            .catch(AIMsgRecoverInterceptorRecoverMsgListClosure3(callback)::invoke)
        AIMsgRecoverInterceptorRecoverMsgListInlinedMapClosure3(pageFlow, this, callback, scope)
            .launchIn(scope)
    }

    @Synchronized
    internal fun handlerRecoverMsgList(
        scope: CoroutineScope,
        list: List<RecoverMsg>,
        callback: MsgRecoverInterceptCallback
    ) {
        // @Synchronized holds the lock only while this coroutine is launched, not while its body
        // runs.
        scope.launch(Dispatchers.IO_COS_LOVE) {
            try {
                //按角色分组
                val roleMap = list.groupBy { it.role }
                // Groups keep the order in which each role first appears on the page; within a
                // group a null createdAt sorts as 0, ahead of dated messages, so the last element
                // holds the largest createdAt of the group.
                roleMap.forEach { (role, msgList) ->
                    val sortedList = msgList.sortedBy { it.createdAt ?: 0L }
                    val listSize = sortedList.size
                    KLog.i(TAG, "\n\n\n")
                    KLog.i(TAG, "本次恢复 role 为：$role 记录总数=$listSize")
                    val lastChatMsg = updateChatList(sortedList)
                    updateMessageList(role, lastChatMsg)
                    KLog.i(TAG, "role $role 记录恢复完成，总数为 $listSize ，共恢复 $recoverCount 条数据，有 $unRecoverCount 条数据已存在，不需要恢复")
                    // Worked numbers: role A with 3 messages, 1 already stored, then role B with 2
                    // new ones adds 2 and then 2 to totalCount, giving 4, and 1 and then 0 to
                    // totalUnCount, giving 1.
                    totalCount += recoverCount
                    totalUnCount += unRecoverCount
                }
                KLog.i(TAG, "\n\n")
                KLog.i(TAG, "本次记录恢复完成，共恢复 $totalCount 条数据，有 $totalUnCount 条数据已存在，不需要恢复，开始下一页聊天消息加载...")
                // An empty next page ends the recovery in RecoverMsgDoneCollector.
                recoverMsgList(scope, callback)
            } catch (e: Throwable) {
                // Any failure ends the loop and the paging; groups written before it stay stored,
                // because each group's writes ran in their own transactions.
                val errorMsg = "恢复聊天记录出错:${e.message}"
                KLog.i(TAG, errorMsg)
                callback.onInterrupt(errorMsg)
            }
        }
    }

    /**
     * 通过事务插入聊天记录，返回本组最后一条消息
     */
    private suspend fun updateChatList(list: List<RecoverMsg>): RecoverMsg? {
        // One transaction per role group: all inserts of the group commit together, or none do if
        // an exception escapes the block.
        return CosLoveRoomDb.db().withTransaction {
            recoverCount = 0
            unRecoverCount = 0

            list.forEach { recoverMsg ->
                val chatNote = recoverMsg.parseToChatNote()
                // A message counts as already present when a note with the same role, sender,
                // receiver and chatMsgId is found.
                val query = RoomManager.aiChat().getChatNodeByMsgId(
                    chatNote.role ?: "",
                    chatNote.fromUserId ?: "",
                    chatNote.toUserId ?: "",
                    chatNote.chatMsgId ?: ""
                )
                if (query != null) {
                    unRecoverCount += 1
                    KLog.i(TAG, "消息已存在，不处理 $recoverMsg")
                    return@forEach
                }
                KLog.i(TAG, "插入聊天 = $recoverMsg")
                RoomManager.aiChat().insert(chatNote)
                recoverCount += 1
            }
            // Returns the group's last message whether or not it was inserted, so the session
            // entry is refreshed even when every message already existed.
            list.lastOrNull()
        }
    }

    private suspend fun updateMessageList(role: String?, lastChatMsg: RecoverMsg?) {
        // Null only for an empty list, which groupBy never produces for a role.
        lastChatMsg ?: return
        // 查询消息列表是否存在
        val sessionExists = MsgRecoverService.currMessageList.find { it.role == role } != null
        // Presence is decided from the in-memory MsgRecoverService.currMessageList, not from the
        // database.
        if (!sessionExists) {
            CosLoveRoomDb.db().withTransaction {
                AIMsgRecoverInterceptorUpdateMessageListClosure2(lastChatMsg, this).invoke()
            }
        } else {
            val messageNote = lastChatMsg.parseToMessageNote()
            CosLoveRoomDb.db().withTransaction {
                // If the database has no entry for the role even though the in-memory list has
                // one, nothing is written.
                val query = msgDao().getMessageNote(messageNote.role ?: "")
                if (query != null) {
                    // Only these five fields are copied from the newest recovered message; the
                    // other columns of the stored entry keep their values.
                    query.timestamp = messageNote.timestamp
                    query.content = messageNote.content
                    query.chatMsgType = messageNote.chatMsgType
                    query.state = messageNote.state
                    query.hasIntimacyMsg = messageNote.hasIntimacyMsg
                    msgDao().update(query)
                    KLog.i(TAG, "=========================")
                    KLog.i(TAG, "更新消息列表 = $query")
                    KLog.i(TAG, "=========================")
                }
            }
        }
    }

    companion object {
        private const val TAG = "MsgRecover"
    }
}
