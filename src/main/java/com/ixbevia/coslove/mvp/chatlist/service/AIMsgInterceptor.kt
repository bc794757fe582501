/*
 * Fetches the AI chat history since a computed start time, stores the messages that are new for
 * each role, and merges each role's latest message into the stored message list. process builds
 * one reactive chain: the network call runs on IO, parseMessages groups the response by role,
 * processGroup counts unread messages per role and picks each role's last message, and
 * updateAndSortMessages reconciles these with the message-list table and returns the sorted list.
 * The result is published through aiChatHistoryMsgs, and the callback is then told to continue. If
 * the chain fails, processErrorHandler also lets the chain go on.
 */
package com.ixbevia.coslove.mvp.chatlist.service

import androidx.room.withTransaction
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.bean.MsgHistoryInfo
import com.ixbevia.coslove.manager.chat.toMsgType
import com.ixbevia.coslove.manager.chat.livechat.remote.MessageParse
import com.ixbevia.coslove.manager.db.ChatNoteDaoPack
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.manager.db.code.CosLoveRoomDb
import com.ixbevia.coslove.manager.db.code.msgDao
import com.ixbevia.coslove.mvp.chatlist.filterNotifyMsgTag
import com.ixbevia.coslove.mvp.chatlist.isTypeNotify
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.checkCodeOnly
import com.ixbevia.coslove.utils.kt.getHostApi
import com.ixbevia.coslove.utils.kt.memberId
import com.ixbevia.coslove.utils.kt.setPrivateData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * An interceptor in the message request chain. Whether the fetch succeeds or fails, process ends
 * by calling callback.onNext so that the following interceptors still run.
 */
class AIMsgInterceptor : MsgRequestInterceptor() {

    companion object {
        private const val TAG = "MsgHistoryManager"
        /**
         * Equals 300,000 ms. It serves both as the default look-back and as the extra overlap that
         * is subtracted in calculateLastTime.
         */
        private const val FIVE_MINUTES_MS = 5 * 60 * 1000

        /**
         * 最新一次同步得到的AI聊天消息列表，可在不同的协程作用域中观察。
         */
        val aiChatHistoryMsgs = MutableStateFlow<List<MessageNote>>(mutableListOf())

        /**
         * Replaces the content of any message whose contentType MessageParse.checkContentType
         * rejects. The type of such a message is then set to text so it can still be shown.
         */
        private const val UNKNOWN_MSG_TIP = "[该消息类型不支持，请到app最新版本查看]"
    }

    /**
     * The server returns a single response, so each stage handles one value. On success,
     * aiChatHistoryMsgs is set before onNext is launched on Main. If any earlier stage throws,
     * catch swallows the error and calls processErrorHandler, so onNext still runs once.
     */
    override fun process(
        scope: CoroutineScope,
        callback: MsgRequestCallback,
    ) {
        KLog.i(TAG, "///////////////////////////////////////")
        KLog.i(TAG, "//开始请求AI聊天历史记录")
        KLog.i(TAG, "///////////////////////////////////////")

        // ======================= 主体响应式流 =======================
        flow {                                                  // ①拉取后端消息
            val lastTime = calculateLastTime()
            // checkCodeOnly is applied before emitting, so a rejected response never reaches
            // parseMessages.
            val json = getHostApi().fetchMsg(lastTime).asHttpData<JSONObject>().checkCodeOnly()
            KLog.i(TAG, "步骤一：\n 请求接口成功")
            emit(json)
        }.flowOn(Dispatchers.IO)
            .map { parseMessages(it.first()) }                  // ②解析并按角色分组
            .flatMapMerge { groupMap -> processGroup(groupMap) } // ③对每个角色进行处理
            .flowOn(Dispatchers.Default)
            .map { (unReadNumMap, msgNotes) ->                  // ④更新数据库并生成最终列表
                updateAndSortMessages(unReadNumMap, msgNotes)
            }
            .flowOn(Dispatchers.IO)                             // 确保数据库操作在IO线程
            .map { msgList -> msgList.also { aiChatHistoryMsgs.value = it } }
            .catch { processErrorHandler(callback, scope) }     // 异常处理
            .map { msgList ->
                scope.launch(Dispatchers.Main) { callback.onNext(scope) }
            }
            .launchIn(scope)
    }

    // ======================= 内部具体处理步骤 =======================

    /**
     * 一.解析并按角色分组
     */
    internal fun parseMessages(msgResponse: JSONObject): Map<String, List<MsgHistoryInfo>> {
        // A response without msgList yields an empty map. processGroup then sends empty results
        // for that case.
        val msgArray =
            msgResponse.getJSONArray("msgList") ?: return emptyMap()
        val msgNotifyInfoList = mutableListOf<MsgHistoryInfo>()
        return msgArray
            .mapNotNull { it as? JSONObject }
            .map { jsoObj ->
                val jsoString = jsoObj.toJSONString()
                // Gson is tried first. Only if it throws is the same JSON string parsed again with
                // fastjson.
                val msgHistoryInfo = try {
                    GsonUtil.gson.fromJson(jsoString, MsgHistoryInfo::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    KLog.i("fromJson", "gson 解析 crash = ${e.message}")
                    JSON.parseObject(jsoString, MsgHistoryInfo::class.java).also {
                        KLog.i("fromJson", "换成 FastJson 解析 = $it")
                    }
                }

                // 系统通知
                if (isTypeNotify(msgHistoryInfo.contentType.toMsgType().value)) {
                    // Notification messages are collected in response order, so lastOrNull below
                    // picks the last one received. This check runs before the unknown-type
                    // rewrite, so it sees the original contentType.
                    msgNotifyInfoList.add(msgHistoryInfo)
                }

                // 如果是未知的消息类型，更新内容为提示
                if (!MessageParse.checkContentType(msgHistoryInfo.contentType)) {
                    msgHistoryInfo.content = UNKNOWN_MSG_TIP
                    msgHistoryInfo.contentType = "text"
                }

                // Messages with a null role are grouped under the empty string.
                msgHistoryInfo
            }.groupBy { it.role ?: "" }.also {
                // Only the most recent notification is looked up. If the message center does not
                // hold it, key_hide_msg_center is set to "0".
                val latestMsgCenterMsg = msgNotifyInfoList.lastOrNull()
                if (latestMsgCenterMsg != null) {
                    // 查不到说明不在消息中心就要重新走入口标记
                    var isExists = ChatNoteDaoPack.checkIfExistInMsgCenter(latestMsgCenterMsg.msgId)
                    if (!isExists) {
                        KLog.i(TAG, "如果拉取的历史有消息中心的数据，重新显示入口标记0")
                        "0".setPrivateData("key_hide_msg_center")
                    }
                }

                KLog.i(TAG, "步骤二：\n 解析接口数据成功")
            }
    }

    /**
     * 二.遍历+汇总
     */
    private fun processGroup(
        groupMap: Map<String, List<MsgHistoryInfo>>
    ): Flow<Pair<Map<String, Int>, List<MessageNote>>> = channelFlow {
        // These are filled per role, and then a single pair is sent. The flatMapMerge in process
        // therefore receives one emission.
        val unReadNumMap = mutableMapOf<String, Int>()
        val msgNoteList = mutableListOf<MessageNote>()

        groupMap.entries.forEach { (role, historyList) ->
            processAiChatGroup(role, historyList).also { pair ->
                unReadNumMap[role] = pair.first
                // groupBy never creates an empty list, so each role normally adds its last message
                // here.
                pair.second?.let { msgNoteList += it }
            }
        }

        // 发送各角色的未读消息数和最后一条消息
        send(unReadNumMap to msgNoteList)
    }

    /**
     * 处理单个角色的消息组，返回 [未读数] 和 [最新消息记录]。
     */
    private suspend fun processAiChatGroup(
        role: String,
        historyList: List<MsgHistoryInfo>
    ): Pair<Int, MessageNote?> {
        val memberId = memberId()
        KLog.i(TAG, "角色 $role 历史记录消息数=${historyList.size}")

        // 在事务中统计未读数
        val unReadNum = CosLoveRoomDb.database.withTransaction {
            // Inserting the new messages and reading the unread count share one transaction. The
            // count therefore includes the rows that were just inserted.
            countUnRead(historyList, role, memberId)
        }

        // Only the role's last message in response order is turned into the note for the message
        // list.
        return Pair(unReadNum, historyList.lastOrNull()?.toMessageNote(memberId))
    }

    // ======================= 辅助函数 =======================

    /**
     * 拉取失败不中断请求链，继续下一个拦截器
     */
    private fun processErrorHandler(callback: MsgRequestCallback, scope: CoroutineScope) {
        // The error itself is not logged. Only this fixed line is written before the chain
        // continues.
        KLog.e(TAG, "拉AI聊天历史记录失败")
        callback.onNext(scope)
    }

    /**
     * 把本地还没有的历史消息存入AI聊天记录，返回该角色的未读数
     */
    private fun countUnRead(historyList: List<MsgHistoryInfo>, role: String, memberId: String): Int {
        // A message counts as already stored when a row matches its role, fromUserId, toUserId and
        // chatMsgId. Null ids are compared as empty strings.
        val newNotes = historyList.map { it.toChatMsgInfo(memberId) }.filter {
            RoomManager.aiChat().getChatNodeByMsgId(role, it.fromUserId ?: "", it.toUserId ?: "", it.chatMsgId ?: "") == null
        }
        if (newNotes.isNotEmpty()) RoomManager.aiChat().insertAll(newNotes)
        // The count is read back from the table, so it also covers unread messages stored by
        // earlier syncs.
        return RoomManager.aiChat().getUnReadNum(role)
    }

    /**
     * 计算本次请求的起始时间（秒）。
     */
    private fun calculateLastTime(): Int {
        val minTime = KvModel.firstOpenAppTime
        val currentTime = System.currentTimeMillis()
        // When no positive time is stored for the current member, the request falls back to now
        // minus five minutes.
        val lastMsgReqTime =
            KvModel.lastMsgReqTime[memberId()].takeIf { it > 0 }
                ?: (currentTime - FIVE_MINUTES_MS)

        // 往前再取5分钟，并确保不早于首次打开app的时间
        val reqEffectTime = (lastMsgReqTime - FIVE_MINUTES_MS).coerceAtLeast(minTime)
        // Example: a stored time of 900,000 ms minus 300,000 gives 600,000. If the first-open time
        // is 100,000, that value is kept, and 600 seconds is returned. Without a stored time, the
        // effective start is ten minutes before now, unless the first-open time is later.
        return (reqEffectTime / 1000).toInt()
    }

    /**
     * 步骤四：
     *  将拉取到的消息与数据库中的消息列表对比并更新，合并去重后排序、过滤。
     */
    internal suspend fun updateAndSortMessages(
        unReadNumMap: Map<String, Int>,
        msgNoteList: List<MessageNote>
    ): MutableList<MessageNote> {
        KLog.i(TAG, "步骤四：\n 更新消息列表数据库")
        // The read, insert and update of the message-list table all happen in one transaction.
        return CosLoveRoomDb.database.withTransaction {
            val messageListOfDb = mutableMapOf<String?, MessageNote>()
            // Rows are keyed by role, so a later row with the same role replaces an earlier one in
            // this map.
            msgDao().getAllMessageList()?.forEach { messageNote ->
                messageListOfDb[messageNote.role] = messageNote
            }

            val refreshList = mutableListOf<MessageNote>()
            var isChange = false
            var messageNote: MessageNote?
            msgNoteList.forEach { msg ->
                messageNote = msg
                msg.content.apply {
                    if (isNullOrEmpty()) {
                        // A note with empty content gets an unread count of 0. Otherwise it gets
                        // the role's count from countUnRead, or 1 if the role is missing from the
                        // map.
                        messageNote!!.infoNum = 0
                    } else {
                        messageNote!!.infoNum = unReadNumMap[msg.role] ?: 1
                    }
                }

                messageNote?.also { note ->
                    if (messageListOfDb[note.role] == null) {
                        note.apply {
                            // A role that is not yet in the table is inserted only when it has
                            // content. It is still added to refreshList below.
                            if (!content.isNullOrEmpty()) this@AIMsgInterceptor.msgDao().insert(this)
                        }
                    } else {
                        messageNote!!.apply {
                            // The stored draft is carried onto the incoming note, so the refreshed
                            // list keeps it.
                            draft = messageListOfDb[role]!!.draft //供消息列表把数据库的草稿兼容来
                            // For rows whose state is not 2, a change is detected when timestamp,
                            // content or hasIntimacyMsg differ.
                            if (messageListOfDb[role]!!.state != 2) {
                                isChange =
                                    messageListOfDb[role]!!.timestamp != timestamp ||
                                            messageListOfDb[role]!!.content != content ||
                                            messageListOfDb[role]!!.hasIntimacyMsg != hasIntimacyMsg
                                KLog.i(TAG, "消息列表 ${messageListOfDb[role]!!.nickname} 是否有变化 isChange=$isChange con=$content")
                                if (isChange) {
                                    messageListOfDb[role]!!.apply {
                                        chatMsgType = note.chatMsgType
                                        content = note.content
                                        infoNum = note.infoNum
                                        timestamp = note.timestamp
                                        state = note.state
                                        nickname = note.nickname
                                        avatarUrl = note.avatarUrl
                                        hasIntimacyMsg = 0
                                        // When something changed, the stored row is updated with
                                        // the incoming fields, hasIntimacyMsg is reset to 0, and
                                        // the row itself becomes the list entry.
                                        messageNote = this
                                        this@AIMsgInterceptor.msgDao().update(this)
                                    }
                                }
                            } else if (messageListOfDb[role]!!.timestamp > timestamp) {
                                KLog.i(TAG, "发送失败消息比较新，替换数据库记录到list")
                                // For a row in state 2 whose timestamp is newer than the fetched
                                // message, the stored row is kept. It takes the incoming unread
                                // count.
                                messageListOfDb[role]!!.infoNum = infoNum  //保持当前消息的未读数量
                                messageNote = messageListOfDb[role]
                            }
                        }
                    }
                    // If nothing changed, the incoming note, now carrying the draft, is what gets
                    // added here.
                    refreshList.add(messageNote!!)
                }
            }

            // Refreshed notes come first and every stored row follows. Deduplication keeps the
            // first entry per role, so a refreshed note wins over the stored row for the same
            // role.
            var sortedList =
                refreshList + messageListOfDb.mapNotNull { messageListOfDb[it.value.role] }
            //按角色去重，保留先出现的记录
            val sessionIds = mutableSetOf<String?>()
            val reflectList = sortedList.filter { sessionIds.add(it.role) }
            // Notes are sorted by timestamp, newest first, and ties go to the higher unread count.
            // For example, two notes at timestamp 100 with counts 3 and 1 come out with 3 first.
            sortedList = reflectList.sortedWith(
                compareByDescending<MessageNote> { it.timestamp }.thenByDescending { it.infoNum }
            )//降序
            // Only notes for which filterNotifyMsgTag returns true for the current member are kept
            // in the returned list.
            sortedList =
                sortedList.filter { msg -> msg.filterNotifyMsgTag(memberId()) }//按通知消息标记过滤

            sortedList.toMutableList()
        }
    }
}
