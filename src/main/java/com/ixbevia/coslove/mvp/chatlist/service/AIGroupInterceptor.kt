/*
 * Fetches AI group chat history from the server, groups it by group, reconciles each group with
 * the local Room database and builds a merged conversation list sorted for display. process chains
 * the stages into one flow: the request runs on IO, parsing and per-group work run on Default with
 * each group's database work in parallel on IO, and the final merge into the stored message list
 * runs on IO inside one transaction. Whether the chain finishes or throws, callback.onNext is
 * called on the main thread, so the next step always runs. The request start time comes from the
 * per-member last request time stored in KvModel.
 */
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
         * Five minutes in milliseconds. It is the fallback lookback and also an overlap subtracted
         * from the last request time.
         */
        private const val FIVE_MINUTES_MS = 5 * 60 * 1000L
    }

    /**
     * Nothing runs until launchIn at the end. Each flowOn applies to the operators above it, back
     * to the previous flowOn, so the request, the parsing and the merge each run on their own
     * dispatcher.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun process(scope: CoroutineScope, callback: MsgRequestCallback) {
        KLog.i(TAG, "///////////////////////////////////////")
        KLog.i(TAG, "//开始请求AI群聊天历史记录")
        KLog.i(TAG, "///////////////////////////////////////")
        val requestFlow = flow {
            // Seconds, not milliseconds, as calculateLastTime returns.
            val lastTime = calculateLastTime()
            //检查接口返回json
            val json = getHostApi(this).fetchAiGroupMsg(lastTime)
                .asHttpData<JSONObject>()
                .checkCodeOnly()
            KLog.i(TAG, "步骤一：\n 请求接口成功")
            emit(json)
        }.flowOn(Dispatchers.IO)

        // The request stage emits the result of checkCodeOnly, which is itself a flow, and first()
        // takes its JSON object. flatMapMerge passes on the single pair that processAllGroups
        // sends.
        val processingFlow = requestFlow.map { jsonFlow ->
            parseMessages(jsonFlow.first())
        }.flatMapMerge { groupedMessages ->
            processAllGroups(groupedMessages)
        }.flowOn(Dispatchers.Default)
        // catch sits below every stage. A failure in the request, parsing, group processing or
        // merge ends the flow here and still hands control to the callback on the main thread.
        val resultFlow = processingFlow.map { (unReadNumMap, msgNotes) ->
            updateAndSortMessages(unReadNumMap, msgNotes)
        }.flowOn(Dispatchers.IO)
            .catch { e ->
                scope.launch(Dispatchers.Main) {
                    KLog.e(TAG, "拉历史记录失败: ${e.message}")
                    callback.onNext(scope)
                }
            }
        // The callback runs only after the merge has finished. launchIn is what collects the chain
        // in scope.
        resultFlow.map { msgNotes ->
            scope.launch(Dispatchers.Main) {
                KLog.i(TAG, "//请求AI群聊天历史记录完成")
                callback.onNext(scope)
            }
        }.launchIn(scope)

    }

    /**
     * 计算有效时间范围
     */
    private fun calculateLastTime(): Long {
        val minTime = KvModel.firstOpenAppTime
        val currentTime = System.currentTimeMillis()
        // A missing or non-positive stored time falls back to now minus five minutes.
        val lastReqTime = KvModel.lastMsgReqTime[memberId()].takeIf { it > 0 }
            ?: (currentTime - FIVE_MINUTES_MS)
        // Another five minutes is subtracted as overlap, the result is clamped to no earlier than
        // firstOpenAppTime, and then it is converted to seconds. For example, a stored 1,000,000
        // ms with an earlier first-open time gives (1,000,000 − 300,000) / 1000 = 700. With no
        // stored time, the window starts ten minutes ago.
        return (lastReqTime - FIVE_MINUTES_MS)
            .coerceAtLeast(minTime) / 1000
    }

    /**
     * 预处理接口返回的json数据，按AI群分组
     */
    internal fun parseMessages(json: JSONObject): Map<String, List<AIGroupHistoryInfo>> {
        // Entries that are not JSON objects, or that parse to null, are dropped, and a missing
        // msgList yields an empty map. An exception thrown by the FastJson fallback is not caught
        // here and ends the flow in process's catch.
        json.getJSONArray("msgList")?.mapNotNull {
            (it as? JSONObject)?.toJSONString()?.let { jsonString ->
                // 先用Gson解析，失败时改用FastJson
                val info = try {
                    GsonUtil.gson.fromJson(jsonString, AIGroupHistoryInfo::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    KLog.i("fromJson", "gson 解析 crash = ${e.message}")
                    JSON.parseObject(jsonString, AIGroupHistoryInfo::class.java).also { result ->
                        KLog.i("fromJson", "换成 FastJson 解析 = $result")
                    }
                }
                info?.apply {
                    // The raw JSON object is passed to setUpReplyContent, not the parsed copy.
                    setUpReplyContent(it as JSONObject)
                    Log.i(TAG, "群聊Msg=$this")
                }
            }
        }?.sortedByDescending { item: AIGroupHistoryInfo -> item.createdTime }?.groupBy {
            // groupBy keeps the order of its input, so sorting first leaves each group's list
            // newest first. Messages without a group id share the "" key.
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
            // Groups are processed concurrently, each in its own transaction, and awaitAll waits
            // for all of them. If any one throws, the whole flow fails.
            val results = groupMap.map { (aiGroupId, histories) ->
                async(Dispatchers.IO) {
                    processAiChatGroup(aiGroupId, histories)
                }
            }.awaitAll()

            // Groups that produced no note are skipped. Counts are keyed by the note's role, which
            // is the key updateAndSortMessages looks up. If two notes share a role, the later
            // count overwrites the earlier one, but both notes stay in the list.
            val pair = results.fold(
                mutableMapOf<String, Int>() to mutableListOf<MessageNote>()
            ) { (map, list), (num, note) ->
                if (note != null) {
                    map[note.role ?: ""] = num
                    list.add(note)
                }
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
    ): Pair<Int, MessageNote?> {
        // All inserts and reads for one group happen in a single transaction.
        return CosLoveRoomDb.database.withTransaction(
            AIGroupInterceptorProcessAiChatGroupClosure2(historyList, aiGroupId, this)
        )
    }

    /**
     * 更新消息列表和未读消息数量。
     * @param unReadNumMap Map<String, Int>  key: aiId  value: 未读消息数量
     * @param msgNotes List<MessageNote> 消息列表
     * @return MutableList<MessageNote> 去重并排序后的消息列表
     */
    internal suspend fun updateAndSortMessages(
        unReadNumMap: Map<String, Int>, msgNotes: List<MessageNote>
    ): MutableList<MessageNote> {
        KLog.i(TAG, "步骤四：\n 更新消息列表数据库")
        // The result holds every server note resolved against the stored row with the same role,
        // followed by stored rows for roles the server did not return. distinctBy keeps the first
        // entry per role, so resolved server entries win. The list is then ordered by pinToTop
        // descending and newest timestamp first.
        return CosLoveRoomDb.database.withTransaction {
            // If several stored rows share a role, associateBy keeps the last one.
            val localMessages = (msgDao(this@AIGroupInterceptor).getAllMessageList()
                ?: emptyList()).associateBy { it.role }
            msgNotes.map { note ->
                if (note.content.isNullOrEmpty()) {
                    note.infoNum = 0
                } else {
                    // A note with no content shows zero unread. Otherwise it gets the count from
                    // processAllGroups, or 1 if its role has none.
                    note.infoNum = unReadNumMap[note.role] ?: 1
                }
                // Settings held only locally are copied onto the server note, so they survive even
                // when the note itself is returned.
                localMessages[note.role]?.let { localInfo ->
                    note.notDisturb = localInfo.notDisturb
                    note.pinToTop = localInfo.pinToTop
                    note.draft = localInfo.draft
                    note.msgNickname = localInfo.msgNickname
                    note.redPacketTimestamp = localInfo.redPacketTimestamp
                    note.hasRedPacketTip = localInfo.hasRedPacketTip
                    localInfo.chatMemberId = note.chatMemberId
                    // For a stored row in state 2 that is strictly newer, for example stored 200
                    // against note 150, the stored row is kept with the new unread count and
                    // nothing is written. At equal timestamps the note is returned unwritten.
                    if (localInfo.state == 2 && localInfo.timestamp >= note.timestamp) {
                        if (localInfo.timestamp > note.timestamp) {
                            localInfo.infoNum = note.infoNum
                            KLog.i(TAG, "发送失败消息比较新，替换数据库记录到list")
                            return@map localInfo
                        }
                    } else {
                        // For any other stored row, a difference in timestamp or content copies
                        // the note's display fields into the stored row and updates it. An
                        // unchanged row leaves the database untouched, and the note is returned.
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
                    // Roles with no stored row are inserted as new rows.
                    msgDao(this@AIGroupInterceptor).insert(note)
                    note
                }
            }.plus(localMessages.values)
                .distinctBy { it.role }
                .sortedWith(
                    compareByDescending<MessageNote> { item ->
                        item.pinToTop
                    }.thenByDescending { item -> item.timestamp }
                ).toMutableList()
        }
    }


}
