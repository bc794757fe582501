package com.ixbevia.coslove.mvp.chatlist.service

import android.util.Log
import androidx.room.withTransaction
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.bean.AIGroupHistoryInfo
import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.manager.db.code.CosLoveRoomDb
import com.ixbevia.coslove.manager.db.code.msgDao
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.checkCodeOnly
import com.ixbevia.coslove.utils.kt.getHostApi
import com.ixbevia.coslove.utils.kt.memberId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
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
 * 拉取AI群聊历史消息并更新消息列表
 */
class AIGroupInterceptor : MsgRequestInterceptor() {
    companion object {
        private const val TAG = "MsgHistoryManager"
        /**
         * Five minutes is both the fallback age of the last request and the overlap subtracted
         * from the window start.
         */
        private const val FIVE_MINUTES_MS = 5 * 60 * 1000L
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun process(scope: CoroutineScope, callback: MsgRequestCallback) {
        KLog.i(TAG, "///////////////////////////////////////")
        KLog.i(TAG, "//开始请求AI群聊天历史记录")
        KLog.i(TAG, "///////////////////////////////////////")
        val requestFlow = flow {
            val lastTime = calculateLastTime()
            //检查接口返回json
            val json = getHostApi(this).fetchAiGroupMsg(lastTime)
                .asHttpData<JSONObject>()
                .checkCodeOnly()
            KLog.i(TAG, "步骤一：\n 请求接口成功")
            emit(json)
        }.flowOn(Dispatchers.IO)

        val processingFlow = requestFlow.map { jsonFlow ->
            parseMessages(jsonFlow.first())
        }.flatMapMerge { groupedMessages ->
            processAllGroups(groupedMessages)
        }.flowOn(Dispatchers.Default)
        // The catch sits after the upstream flowOn, so it handles failures from the request,
        // parsing, group processing and this update. onError is posted on Main.
        val resultFlow = processingFlow.map { (unReadNumMap, msgNotes) ->
            updateAndSortMessages(unReadNumMap, msgNotes)
        }.flowOn(Dispatchers.IO)
            .catch { e ->
                scope.launch(Dispatchers.Main) {
                    callback.onError(e)
                }
            }
        // Each result is delivered to onSuccess on Main. launchIn ties collection to the given
        // scope, so cancelling the scope stops the request.
        resultFlow.map { msgNotes ->
            scope.launch(Dispatchers.Main) {
                callback.onSuccess(msgNotes)
            }
        }.launchIn(scope)

    }

    /**
     * 计算有效时间范围
     */
    private fun calculateLastTime(): Long {
        val minTime = KvModel.firstOpenAppTime
        val currentTime = System.currentTimeMillis()
        // The last request time is stored per member, so each account keeps its own window.
        val lastReqTime = KvModel.lastMsgReqTime[memberId(this)].takeIf { it > 0 }
            ?: (currentTime - FIVE_MINUTES_MS)
        // The window starts five minutes before the last request time and never goes earlier than
        // the first app open; the result is in seconds. For example, a last request at
        // 1,700,000,600,000 ms gives 1,700,000,300,000 ms, which is sent as 1,700,000,300. With no
        // stored time, or a stored value of 0 or less, the start falls back to ten minutes before
        // now.
        return (lastReqTime - FIVE_MINUTES_MS)
            .coerceAtLeast(minTime) / 1000
    }

    /**
     * 预处理接口返回的json数据，按AI群分组
     */
    private fun parseMessages(json: JSONObject): Map<String, List<AIGroupHistoryInfo>> {
        // A missing msgList yields an empty map. Sorting before grouping keeps each group's list
        // ordered newest first.
        json.getJSONArray("msgList")?.mapNotNull {
            (it as? JSONObject)?.toJSONString()?.let { jsonString ->
                // 先用Gson解析，失败时改用FastJson
                val info = try {
                    // If Gson throws, the same string is parsed again with FastJson. An exception
                    // from FastJson propagates to the flow's catch.
                    GsonUtil.gson.fromJson(jsonString, AIGroupHistoryInfo::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    KLog.i("fromJson", "gson 解析 crash = ${e.message}")
                    JSON.parseObject(jsonString, AIGroupHistoryInfo::class.java).also { result ->
                        KLog.i("fromJson", "换成 FastJson 解析 = $result")
                    }
                }
                info?.apply {
                    setUpReplyContent(it as JSONObject)
                    Log.i(TAG, "群聊Msg=$this")
                }
            }
        }?.sortedByDescending { item: AIGroupHistoryInfo -> item.createdTime }?.groupBy {
            // Messages without a group id are gathered under the empty-string key and processed as
            // one group.
            it.aiGroupId ?: ""
        }?.let {
            return it
        }
        return emptyMap()
    }


    /**
     * 按照AI群分组处理数据
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun processAllGroups(groupMap: Map<String, List<AIGroupHistoryInfo>>): Flow<Pair<Map<String, Int>, List<MessageNote>>> =
        channelFlow {
            // Groups are processed in parallel on IO, and nothing is sent until every group has
            // finished.
            val results = groupMap.map { (aiGroupId, histories) ->
                async(Dispatchers.IO) {
                    processAiChatGroup(aiGroupId, histories)
                }
            }.awaitAll()

            // Unread counts are keyed by note.role. If two groups produce the same role, the later
            // count replaces the earlier one, while both notes stay in the list.
            val pair = results.fold(
                mutableMapOf<String, Int>() to mutableListOf<MessageNote>()
            ) { (map, list), (num, note) ->
                map[note.role] = num
                list.add(note)
                map to list
            }
            send(pair)
        }

    /**
     * 核心处理单个AI聊天群组消息。
     * @param aiGroupId String 本地数据库主键id,该AI群的唯一标识
     * @param historyList List<AIGroupHistoryInfo> 待处理的历史消息列表。
     * @return Pair<Int, MessageNote> 未读消息数量
     */
    private suspend fun processAiChatGroup(
        aiGroupId: String, historyList: List<AIGroupHistoryInfo>
    ): Pair<Int, MessageNote> {
        // All inserts, updates and reads for one group happen in a single transaction, so the rows
        // reloaded above include the writes made earlier in the same loop.
        return CosLoveRoomDb.getDatabase().withTransaction {
            var aiChatList: List<AiChatInfo>? = emptyList()
            val receiveMsgList = mutableListOf<AIGroupHistoryInfo>()
            historyList.forEach { item: AIGroupHistoryInfo ->
                var aiChatInfo = aiChatList?.find { it.chatId == item.chatId }
                val sentMsgTimeStamp: Long
                if (aiChatInfo == null) {
                    aiChatInfo = item.toAiChatInfo(aiGroupId)
                    // A newly inserted chat is checked against its own timestamp. An existing chat
                    // is checked against the item's sentMsgTimeStamp instead.
                    sentMsgTimeStamp = aiChatInfo.timestamp
                    msgDao(this@AIGroupInterceptor).insertAiChat(listOf(aiChatInfo))
                    receiveMsgList.add(aiChatInfo.toAiGroupMsg())
                } else {
                    aiChatInfo = aiChatInfo.apply {
                        // Missing fields fall back to defaults: content "无", sender "", type 0 and
                        // red packet 0.
                        content = item.content ?: "无"
                        avatarUrl = item.avatarUrl
                        nickname = item.nickname
                        senderMemberId = item.createdMemberId ?: ""
                        chatMsgType = item.msgType ?: 0
                        isTop = item.isTop == 1
                        redPacketId = item.redPacketId ?: 0
                        // A missing msgState counts as 1, and chatReceived is true only when the
                        // state is 1.
                        msgState = {
                            item.msgState ?: 1
                        }.invoke()
                        chatReceived = {
                            item.msgState ?: 1
                        }.invoke() == 1
                        replyUserId = item.replyUserId
                        replyContentRate = item.replyContentRate
                        messageCount = bindAiChatMessageCount
                        replyNickname = item.replyNickname
                        replyAiMemberId = item.replyAiMemberId
                    }
                    sentMsgTimeStamp = item.sentMsgTimeStamp.toLong()
                    msgDao(this@AIGroupInterceptor).updateAiChat(aiChatInfo)
                }
                // 判断时间是否超过10s
                if ((System.currentTimeMillis() - sentMsgTimeStamp) < 10_000) {
                    // Only messages sent within the last 10 seconds are reloaded from the database
                    // and added to receiveMsgList. The size of that list becomes the group's
                    // unread count, so older history is stored but never counted as unread.
                    aiChatList =
                        msgDao(this@AIGroupInterceptor).getAiChatListByAiGroupId(aiGroupId)
                    // 重新获取AiChatInfo
                    aiChatInfo = aiChatList?.find { it.chatId == aiChatInfo.chatId }
                    // If the row cannot be found after reloading, this message is skipped, but the
                    // remaining history items are still processed.
                    if (aiChatInfo == null) {
                        KLog.i(TAG, "aiChatInfo为null")
                        return@forEach
                    }
                    val msgNickname: String? = if (MessageProcessor.isGroupCustomNickname(
                            aiChatInfo
                        )
                    ) {
                        (msgDao(this@AIGroupInterceptor).getAiSession(aiGroupId)?.msgNickname)?.apply { MessageProcessor.setCustomNickname(
                            aiChatInfo,
                            this
                        ) }
                    } else null
                    var viewType = if (aiChatInfo.ttsAudioInfo.url?.isNotEmpty() == true) {
                        if (msgNickname.isNullOrEmpty()) {
                            if (aiChatInfo.redPacketId > 0)
                                AIGroupMsgViewType.viewTypeIncomingAudioRedPacket() else AIGroupMsgViewType.viewTypeIncomingAudio()
                        } else {
                            AIGroupMsgViewType.viewTypeIncomingAudio()
                        }
                    } else {
                        if (msgNickname.isNullOrEmpty()) {
                            if (aiChatInfo.redPacketId > 0)
                                AIGroupMsgViewType.viewTypeIncomingTextRedPacket() else AIGroupMsgViewType.viewTypeIncomingText()
                        } else {
                            AIGroupMsgViewType.viewTypeIncomingText()
                        }
                    }
                    // A msgState of 2 always shows the gift view, overriding the audio, text and
                    // red packet choices above.
                    if (aiChatInfo.msgState == 2) {
                        viewType = AIGroupMsgViewType.viewTypeGroupAIGift()
                    }
                    receiveMsgList.add(
                        aiChatInfo.toAiGroupMsg(viewType)
                    )
                }
            }
            aiChatList =
                msgDao(this@AIGroupInterceptor).getAiChatListByAiGroupId(aiGroupId)
            val msgNote = aiChatList?.toMessageNote()
            // The result is false only when the list is non-null and no message with msgState 2
            // came from another member. A null list skips this whole step.
            if (aiChatList?.any {
                    it.msgState == 2 && it.senderMemberId != memberId(this@AIGroupInterceptor)
                } == false) {
                msgNote?.let {
                    if (this.activityStack.isUIOnTop) {
                        CurrentRoleInfoManager.sendMsgToViewEvent(msgNote)
                        MessageHelper.addAiChatInfo(aiChatList)
                    }
                }
            }
            // 如果之前聊天次数大于等于0
            if (bindAiChatMessageCount >= 0 && (msgNote == null || msgNote.msgState != 2)) {
                // This runs whenever bindAiChatMessageCount is 0 or more and the note is not in
                // state 2, including when msgNote is null.
                MessageProcessor.sendWaxDollMessage(msgNote)
            }
            // 如果是群聊正在语音中，推送tts_audio_info 播放消息
            val onChatAiChatInfo =
                aiChatList?.findLast { item ->
                    item.ttsAudioInfo.url.isNullOrEmpty().not() && item.content?.length == 2
                }
            if (msgNote != null && onChatAiChatInfo != null) {
                CurrentRoleInfoManager.updateTtsAudioInfo(
                    msgNote.role, onChatAiChatInfo.ttsAudioInfo
                )
            }


            // If the group list is null, this throws. The exception leaves the flow and reaches
            // the catch in process, which reports it through onError.
            return@withTransaction receiveMsgList.size to msgNote!!
        }
    }

    /**
     * 更新消息列表和未读消息数量。
     * @param unReadNumMap Map<String, Int>  key: aiId  value: 未读消息数量
     * @param msgNotes List<MessageNote> 消息列表
     * @return MutableList<MessageNote> 去重并排序后的消息列表
     */
    private suspend fun updateAndSortMessages(
        unReadNumMap: Map<String, Int>, msgNotes: List<MessageNote>
    ): MutableList<MessageNote> {
        KLog.i(TAG, "步骤四：\n 更新消息列表数据库")
        return CosLoveRoomDb.getDatabase().withTransaction {
            val localMessages = (msgDao(this@AIGroupInterceptor).getAllMessageList()
                ?: emptyList()).associateBy { it.role }
            // Local messages are appended after the processed notes. distinctBy keeps the first
            // entry for each role, so processed notes win, and local-only conversations are kept.
            // Pinned entries sort first, then newest first.
            msgNotes.map { note ->
                if (note.content.isNullOrEmpty()) {
                    note.infoNum = 0
                } else {
                    note.infoNum = unReadNumMap[note.role] ?: 1
                }
                localMessages[note.role]?.let { localInfo ->
                    note.notDisturb = localInfo.notDisturb
                    note.pinToTop = localInfo.pinToTop
                    note.draft = localInfo.draft
                    note.msgNickname = localInfo.msgNickname
                    note.redPacketTimestamp = localInfo.redPacketTimestamp
                    note.hasRedPacketTip = localInfo.hasRedPacketTip
                    // The local record takes the incoming chatMemberId even when the note itself
                    // is what ends up returned.
                    localInfo.chatMemberId = note.chatMemberId
                    // A local record in failed-send state (2) that is strictly newer replaces the
                    // incoming note. When the timestamps are equal, the incoming note is returned
                    // unchanged and nothing is written.
                    if (localInfo.state == 2 && localInfo.timestamp >= note.timestamp) {
                        if (localInfo.timestamp > note.timestamp) {
                            localInfo.infoNum = note.infoNum
                            KLog.i(TAG, "发送失败消息比较新，替换数据库记录到list")
                            return@map localInfo
                        }
                    } else {
                        // If both timestamp and content match, the database is not written and the
                        // incoming note is returned with the local settings copied onto it.
                        val isChanged = !(localInfo.timestamp == note.timestamp && localInfo.content == note.content)
                        //判断时间和内容变化
                        if (isChanged) {
                            KLog.i(
                                TAG,
                                "localInfo.content=${localInfo.content} note.content=${note.content}"
                            )
                            KLog.i(
                                TAG,
                                "localInfo.timestamp=${localInfo.timestamp} note.timestamp=${note.timestamp}"
                            )
                            localInfo.apply {
                                chatMsgType = note.chatMsgType
                                content = note.content
                                infoNum = note.infoNum
                                timestamp = note.timestamp
                                state = note.state
                                avatarUrl = note.avatarUrl
                                nickname = note.nickname
                            }
                            msgDao(this@AIGroupInterceptor).update(localInfo)
                            return@map localInfo
                        }
                    }
                    note
                } ?: run {
                    // Roles with no local record are inserted as new rows.
                    msgDao(this@AIGroupInterceptor).insert(note)
                    note
                }
            }.plus(localMessages.values)
                .distinctBy { it.role }
                .sortedWith(
                    compareByDescending<MessageNote> { item ->
                        item.devTop || item.serverTop || item.pinToTop
                    }.thenByDescending { item -> item.timestamp }
                ).toMutableList()
        }
    }


}
