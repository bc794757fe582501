/*
 * Fetches live chat messages sent since a computed start time, then parses private messages, group
 * messages and revokes. It stores them in a Room transaction and merges one list entry per session
 * into the stored message list. process builds the request flow and passes it through four chained
 * wrappers, each given this interceptor; parseMessages, processParsedData and
 * updateAndSortMessages log themselves as steps two to four. The request callback is continued on
 * success and on failure alike.
 */
package com.ixbevia.coslove.mvp.chatlist.service

import androidx.room.withTransaction
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.bean.MsgHistoryInfoForLive
import com.ixbevia.coslove.manager.chat.MsgType
import com.ixbevia.coslove.manager.chat.livechat.LiveChatManager
import com.ixbevia.coslove.manager.chat.livechat.remote.MessageParse
import com.ixbevia.coslove.manager.db.ILiveChatDaoManager
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatEnum
import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.manager.db.code.CosLoveRoomDb
import com.ixbevia.coslove.manager.db.code.msgDao
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.checkCodeOnly
import com.ixbevia.coslove.utils.kt.getHostApi
import com.ixbevia.coslove.utils.kt.memberId
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * 拉取真人聊天（私聊、群聊）的离线消息，入库并更新消息列表
 */
class LiveMsgInterceptor : MsgRequestInterceptor() {

    /**
     * These members are shared by all instances. revokeList only gains entries in this file, so it
     * keeps every revoked id seen while the process runs. It is wrapped with
     * Collections.synchronizedSet, so its add and contains calls are synchronized.
     */
    companion object {
        private const val TAG = "MsgHistoryManager"

        /**
         * Five minutes in milliseconds, used both as the fallback age and as the overlap window.
         */
        private const val FIVE_MINUTES_MS = 5 * 60 * 1000L

        /**
         * Shown in place of content whose type MessageParse does not support; such messages are
         * then stored as text.
         */
        private const val UNKNOWN_MSG_TIP = "[该消息类型不支持，请到app最新版本查看]"

        /**
         * 最新一次同步得到的真人聊天消息列表
         */
        val liveChatHistoryMsgs = MutableStateFlow<List<MessageNote>>(mutableListOf())

        /**
         * 已撤回的消息id，供找回消息、翻页消息标记撤回状态
         */
        val revokeList: MutableSet<String?> = Collections.synchronizedSet(LinkedHashSet<String?>())
    }

    /**
     * 接口数据解析结果
     * @param privateMsgMap key: chatId  value: 该私聊的消息，按时间降序
     * @param groupMsgMap key: groupId  value: 该群的消息，按时间降序
     * @param revokeMsgList 已撤回的消息，按时间降序
     */
    class ParsedChatData(
        val privateMsgMap: Map<String, List<MsgHistoryInfoForLive>>,
        val groupMsgMap: Map<String, List<MsgHistoryInfoForLive>>,
        val revokeMsgList: List<MsgHistoryInfoForLive>,
    )

    /**
     * 入库后的结果
     * @param unReadNumMap key: role  value: 新增未读数
     * @param msgNotes 每个会话最新一条消息生成的消息列表记录
     */
    class MsgNoteResult(
        val unReadNumMap: Map<String, Int>,
        val msgNotes: List<MessageNote>,
    )

    /**
     * Returns at once after launching the chain in scope. callback.onNext runs later, from onEach
     * for each final result or from catch if any step throws.
     */
    override fun process(scope: CoroutineScope, callback: MsgRequestCallback) {
        KLog.i(TAG, "///////////////////////////////////////")
        KLog.i(TAG, "//开始请求真人聊天历史记录")
        KLog.i(TAG, "///////////////////////////////////////")

        /**
         * The value emitted is itself a Flow returned by checkCodeOnly, not parsed data, and the
         * first wrapper receives it.
         */
        val requestFlow: Flow<Flow<JSONObject>> = flow {
            // Computed inside the flow, so the start time is read when the flow is collected, on
            // the IO dispatcher.
            val fromTime = calculateLastTime()
            val json = getHostApi().fetchLiveChatMsg(fromTime)
                .asHttpData<JSONObject>()
                .checkCodeOnly()
            KLog.i(TAG, "步骤一：\n 请求接口成功")
            emit(json)
        }
        val parsedFlow = LiveMsgInterceptorProcessInlinedMapClosure(requestFlow, this)
        val resultFlow = LiveMsgInterceptorProcessInlinedMapClosure2(parsedFlow, this)
        val sortedFlow = LiveMsgInterceptorProcessInlinedMapClosure3(resultFlow, this)
        /**
         * flowOn moves everything upstream, including the request, parsing and database work, onto
         * IO. onEach and catch stay in scope's context.
         */
        LiveMsgInterceptorProcessInlinedMapClosure4(sortedFlow)
            .flowOn(Dispatchers.IO)
            .onEach {
                KLog.i(TAG, "///////////////////////////////////////")
                KLog.i(TAG, "//请求真人聊天历史记录步骤完成")
                KLog.i(TAG, "//////////////////////////////////////")
                KLog.i(TAG, "")
                callback.onNext(scope)
            }
            .catch { e ->
                // A failed pull does not stop the chain, the next interceptor still runs.
                KLog.e(TAG, "拉真人聊天历史记录失败: ${e.message}")
                callback.onNext(scope)
            }
            .launchIn(scope)
    }

    /**
     * 计算本次请求的起始时间（毫秒），往前多取5分钟且不早于首次打开app的时间
     */
    private fun calculateLastTime(): Long {
        // Example: a last request at 1,000,000,000 ms gives 999,700,000, but if the app was first
        // opened at 999,800,000 that later time is used. With no stored time (0 or less), the
        // start is ten minutes before now. Messages refetched in the overlap are skipped by
        // saveChatMessages because they are already stored.
        val minTime = KvModel.firstOpenAppTime
        val currentTime = System.currentTimeMillis()
        val lastReqTime = KvModel.lastMsgReqTimeForLive[memberId()].takeIf { it > 0 }
            ?: (currentTime - FIVE_MINUTES_MS)
        return (lastReqTime - FIVE_MINUTES_MS).coerceAtLeast(minTime)
    }

    /**
     * 步骤二：解析私聊、群聊消息，并收集撤回消息
     */
    fun parseMessages(json: JSONObject): ParsedChatData {
        // A missing array gives an empty list, so a response with neither key yields an empty
        // result rather than an error.
        val privateMsgList = parseChatMessages(json.getJSONArray("privateMsgList"))
        val groupMsgList = parseChatMessages(json.getJSONArray("groupMsgList"))
        val revokeMsgList = parseRevokeMessages(privateMsgList + groupMsgList)
        // Revoked ids are recorded before any message is saved, so quotes of messages revoked in
        // this same batch are already marked by saveChatMessages.
        revokeMsgList.forEach { revokeList.add(it.msgId) }
        KLog.i(
            TAG,
            "步骤二：\n 解析接口数据成功 私聊=${privateMsgList.size} 群聊=${groupMsgList.size} 撤回=${revokeMsgList.size}"
        )
        // Messages without an id land under the empty key, which processParsedData skips. groupBy
        // keeps the sorted order within each list.
        return ParsedChatData(
            privateMsgMap = privateMsgList.groupBy { it.chatId ?: "" },
            groupMsgMap = groupMsgList.groupBy { it.groupId ?: "" },
            revokeMsgList = revokeMsgList,
        )
    }

    /**
     * 解析消息数组，先用Gson，失败时改用FastJson；按创建时间降序
     */
    private fun parseChatMessages(array: JSONArray?): List<MsgHistoryInfoForLive> {
        if (array == null) return emptyList()
        return array.mapNotNull { it as? JSONObject }
            .map { jsonObj ->
                val jsonString = jsonObj.toJSONString()
                val info = try {
                    GsonUtil.gson.fromJson(jsonString, MsgHistoryInfoForLive::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    KLog.i("fromJson", "gson 解析 crash = ${e.message}")
                    JSON.parseObject(jsonString, MsgHistoryInfoForLive::class.java).also {
                        KLog.i("fromJson", "换成 FastJson 解析 = $it")
                    }
                }
                // These flags are read from the raw object with getIntValue, so a missing key
                // becomes 0 whatever the deserializer set.
                info.isDelete = jsonObj.getIntValue("isDelete")
                info.isRevoke = jsonObj.getIntValue("isRevoke")
                info.isSync = jsonObj.getIntValue("isSync")
                info.setUpReplyContent(jsonObj)
                info.setUpRedPacketInfo(jsonObj)
                // Switching the type to text makes the tip display like a plain text message.
                if (!MessageParse.checkContentType(info.contentType)) {
                    info.content = UNKNOWN_MSG_TIP
                    info.contentType = "text"
                }
                info
            }
            .sortedWith(LiveMsgInterceptorParseChatMessagesInlinedSortedByDescendingClosure())
    }

    /**
     * 找出已撤回的消息，按创建时间降序
     */
    private fun parseRevokeMessages(msgList: List<MsgHistoryInfoForLive>): List<MsgHistoryInfoForLive> {
        return msgList.filter { it.isRevoke == 1 }
            .sortedWith(LiveMsgInterceptorParseRevokeMessagesInlinedSortedByDescendingClosure())
    }

    /**
     * 步骤三：新消息入库，处理撤回，统计每个会话的未读数并生成消息列表记录
     */
    suspend fun processParsedData(data: ParsedChatData): MsgNoteResult {
        val memberId = memberId()
        val unReadNumMap = mutableMapOf<String, Int>()
        val msgNotes = mutableListOf<MessageNote>()
        // All inserts and revoke updates commit together, and an exception rolls back the whole
        // batch.
        CosLoveRoomDb.database.withTransaction {
            data.privateMsgMap.forEach { (chatId, list) ->
                if (chatId.isEmpty()) return@forEach
                val unRead = saveChatMessages(RoomManager.livePrivate(), list, memberId, false)
                unReadNumMap[chatId] = unRead
                // Each list is sorted newest first, so the first element is the newest message,
                // and it becomes the session's list entry.
                list.firstOrNull()?.let { msgNotes += it.toMessageNote(memberId, false) }
            }
            data.groupMsgMap.forEach { (groupId, list) ->
                if (groupId.isEmpty()) return@forEach
                val unRead = saveChatMessages(RoomManager.liveGroup(), list, memberId, true)
                unReadNumMap[groupId] = unRead
                list.firstOrNull()?.let { msgNotes += it.toMessageNote(memberId, true) }
            }
            // Runs after the inserts, so a message that is both delivered and revoked in this same
            // pull also gets its stored row marked.
            data.revokeMsgList.forEach { msg ->
                val isGroup = !msg.groupId.isNullOrEmpty()
                val sessionId = if (isGroup) msg.groupId else msg.chatId
                val dao: ILiveChatDaoManager =
                    if (isGroup) RoomManager.liveGroup() else RoomManager.livePrivate()
                dao.updateMsgIsRevoke(sessionId ?: "", msg.msgId ?: "", 1, "", MsgType.CHAT_TYPE_TEXT.value)
                dao.updateQuoteMsgIsRevoke(sessionId ?: "", msg.msgId ?: "", 1, MsgType.CHAT_TYPE_TEXT.value)
            }
        }
        KLog.i(TAG, "步骤三：\n 消息入库完成 会话数=${msgNotes.size}")
        return MsgNoteResult(unReadNumMap, msgNotes)
    }

    /**
     * 把一个会话的消息写入数据库，已存在的不处理
     * @return 新增的他人未读消息数
     */
    private fun saveChatMessages(
        dao: ILiveChatDaoManager,
        list: List<MsgHistoryInfoForLive>,
        memberId: String,
        isGroup: Boolean,
    ): Int {
        var unRead = 0
        list.forEach { msg ->
            val sessionId = if (isGroup) msg.groupId else msg.chatId
            // An existing message is skipped and not counted, so messages refetched through the
            // five-minute overlap are neither duplicated nor counted as unread again.
            if (dao.getChatNoteById(sessionId, msg.msgId) != null) return@forEach
            val info = msg.toChatMsgInfo(memberId, isGroup)
            // Checks the shared revoke set, which parseMessages has already filled for this batch.
            if (revokeList.contains(msg.quoteInfo?.quoteMsgId)) {
                info.quoteInfo?.quoteIsRevoke = 1
            }
            with(LiveChatManager) { info.setUpLocalMediaPath() }
            info.chatEnum = ChatEnum.LIVE_CHAT
            dao.insertReplace(info)
            // Example: three new messages, of which one is already read and one is revoked, count
            // as 1 unread.
            if (!info.isRead && msg.isRevoke != 1) unRead++
        }
        return unRead
    }

    /**
     * 步骤四：与数据库中的消息列表合并，更新后按时间降序返回真人聊天的消息列表
     */
    suspend fun updateAndSortMessages(result: MsgNoteResult): List<MessageNote> {
        KLog.i(TAG, "步骤四：\n 更新消息列表数据库")
        // The result is the fetched sessions plus every stored note with liveChat 1. distinctBy
        // keeps the first entry per role, so the fetched or updated entry wins over the stored
        // copy, and the list is then ordered newest first.
        return CosLoveRoomDb.database.withTransaction {
            // Local notes are keyed by role; if two share a role, associateBy keeps the later one.
            val localMessages = (msgDao().getAllMessageList() ?: emptyList()).associateBy { it.role }
            result.msgNotes.map { note ->
                val localInfo = localMessages[note.role]
                if (localInfo == null) {
                    // A new session starts with just this pull's unread count.
                    note.infoNum = result.unReadNumMap[note.role] ?: 0
                    msgDao().insert(note)
                    note
                } else if (localInfo.state == 2 && localInfo.timestamp > note.timestamp) {
                    KLog.i(TAG, "发送失败消息比较新，保留数据库记录")
                    localInfo
                } else {
                    val isChanged =
                        localInfo.timestamp != note.timestamp || localInfo.content != note.content
                    if (isChanged) {
                        localInfo.apply {
                            chatMsgType = note.chatMsgType
                            content = note.content
                            timestamp = note.timestamp
                            state = note.state
                            chatMemberId = note.chatMemberId ?: chatMemberId
                            // Unread messages from this pull add to the stored count rather than
                            // replacing it.
                            infoNum += result.unReadNumMap[note.role] ?: 0
                            // The red packet flag is only ever set here, never cleared.
                            if (note.hasRedPacketTip == 1) {
                                hasRedPacketTip = 1
                                redPacketTimestamp = note.redPacketTimestamp
                            }
                        }
                        msgDao().update(localInfo)
                    }
                    localInfo
                }
            }.plus(localMessages.values.filter { it.liveChat == 1 })
                .distinctBy { it.role }
                .sortedByDescending { it.timestamp }
        }
    }
}
