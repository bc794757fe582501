/*
 * Turns each upstream batch of history records into one list of chat messages: a capsule-start
 * marker, the converted history items in upstream order, and a capsule-end marker. Each message is
 * inserted through RoomManager as soon as it is built, so the rows are written before anything
 * reaches the downstream collector. After the end marker, the conversation note for aiGroupId is
 * created or updated from the last history record. The finished list is emitted downstream only
 * after all of these writes, so an exception from any insert or DAO call means nothing is emitted
 * for that batch.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import com.ixbevia.coslove.bean.AIGroupHistoryInfo
import com.ixbevia.coslove.manager.TimeManager
import com.ixbevia.coslove.manager.chat.MsgType
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatEnum
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.db.code.msgDao
import com.ixbevia.coslove.utils.kt.orDef
import java.util.UUID
import kotlinx.coroutines.flow.FlowCollector

/**
 * 胶囊消息加载收集器。
 *
 * 负责：接收上游历史消息列表 → 转换为 [ChatMsgInfo] → 持久化到本地 DB → 发射至下游。
 *
 * @property collector 下游收集器（ChatMsgInfo 列表）
 * @property shatter 业务层依赖，用于查找详情 Shatter 及访问会话 DAO（shatter.msgDao()）
 * @property belongUserId 当前用户 ID，用于补全 ChatMsgInfo.belongUserId
 * @property isStory 是否为剧本群，写入各条消息的 story 字段
 * @property aiGroupId AI 群 ID，用于开始/结束消息的角色、收发与会话 ID，以及会话记录查询
 * @property capsuleTitle 胶囊标题，用于胶囊开始消息文案（载入记忆胶囊：xxx）
 * @property capsuleId 胶囊 ID，写入胶囊开始/结束消息的 expand 字段
 * @property storyId 剧本 ID，持久化消息时写入 ChatMsgInfo.storyId
 */
class CapsuleLoadCollector(
    private val collector: FlowCollector<List<ChatMsgInfo>>,
    private val shatter: AIGroupCapsuleShatter,
    private val belongUserId: String,
    private val isStory: Boolean,
    private val aiGroupId: String,
    private val capsuleTitle: String,
    private val capsuleId: String,
    private val storyId: String,
) : FlowCollector<List<AIGroupHistoryInfo>> {
    override suspend fun emit(value: List<AIGroupHistoryInfo>) {
        val process = mutableListOf<ChatMsgInfo>().apply {
            /*胶囊记忆开始*/
            this.add(
                ChatMsgInfo().apply {
                    this.belongUserId = this@CapsuleLoadCollector.belongUserId
                    this.role = this@CapsuleLoadCollector.aiGroupId
                    this.fromUserId = this@CapsuleLoadCollector.aiGroupId
                    this.toUserId = this@CapsuleLoadCollector.belongUserId
                    this.aiGroupId = this@CapsuleLoadCollector.aiGroupId
                    // A fresh random id is made on every emit, so a batch that is emitted twice
                    // stores a second pair of start and end markers.
                    this.chatMsgId = UUID.randomUUID().toString()
                    this.content = "载入记忆胶囊：$capsuleTitle"
                    this.chatSessionId = this@CapsuleLoadCollector.aiGroupId
                    this.expand = capsuleId
                    this.chatEnum = ChatEnum.AI_GROUP_CHAT
                    this.chatMsgType = MsgType.CHAT_TYPE_CAPSULE_START.value
                    // Places the start marker 1 ms before the first record, e.g. createdTime 1000
                    // gives 999; with an empty list getOrNull returns null and the TimeManager
                    // value passed to orDef is used.
                    this.timestamp = value.getOrNull(0)?.createdTime.orDef(TimeManager.currentTimeMillis()) - 1
                    this.isStory = this@CapsuleLoadCollector.isStory
                    this.storyId = this@CapsuleLoadCollector.storyId
                }.also { RoomManager.aiGroup().insert(it) }
            )
            /*按当前宿主（Fragment 或 Activity）查找详情 Shatter，用于补全角色头像与昵称*/
            val detailShatter = shatter.findShatter<AIGroupDetailShatter>()
            /*载入记忆*/
            value.forEach { history ->
                val item = history.let { it.toChatMsgInfo(belongUserId) }
                // The first roleList entry whose role equals the item's role supplies avatar and
                // nickname; if the detail Shatter, its info or its list is null, or no role
                // matches, the values from toChatMsgInfo stay.
                detailShatter?.detailInfo?.roleList?.firstOrNull { it1 -> it1.role == item.role }?.apply {
                    item.avatarUrl = this.avatarUrl
                    item.nickname = this.nickname
                }
                // Set before the insert below, so the stored row carries the same story fields as
                // the emitted one.
                item.isStory = isStory
                item.storyId = storyId
                add(item)
                RoomManager.aiGroup().insert(item)
            }
            /*胶囊记忆结束*/
            this.add(
                ChatMsgInfo().apply {
                    this.belongUserId = this@CapsuleLoadCollector.belongUserId
                    this.role = this@CapsuleLoadCollector.aiGroupId
                    this.fromUserId = this@CapsuleLoadCollector.aiGroupId
                    this.toUserId = this@CapsuleLoadCollector.belongUserId
                    this.aiGroupId = this@CapsuleLoadCollector.aiGroupId
                    this.chatMsgId = UUID.randomUUID().toString()
                    this.content = "载入记忆胶囊完成，您可以继续聊天"
                    this.chatSessionId = this@CapsuleLoadCollector.aiGroupId
                    this.expand = capsuleId
                    this.chatEnum = ChatEnum.AI_GROUP_CHAT
                    this.chatMsgType = MsgType.CHAT_TYPE_CAPSULE_END.value
                    // Places the end marker 1 ms after the last record, e.g. 5000 gives 5001; for
                    // an empty list lastIndex is -1 and getOrNull(-1) returns null.
                    this.timestamp = value.getOrNull(value.lastIndex)?.createdTime
                        .orDef(TimeManager.currentTimeMillis()) + 1
                    this.isStory = this@CapsuleLoadCollector.isStory
                    this.storyId = this@CapsuleLoadCollector.storyId
                }.also { RoomManager.aiGroup().insert(it) }
            )
            /*更新会话记录*/
            value.lastOrNull()?.let {
                // Runs only when the batch is non-empty; an empty batch still stores both markers
                // but leaves the note unchanged.
                shatter.msgDao()
                    .getMessageNote(aiGroupId)
                    .let { item ->
                        val msgNoteItem = it.toMessageNote(belongUserId).apply {
                            // The note points at the last history record's msgId, not at the end
                            // marker.
                            this.contentMsgId = it.msgId
                            if (this@CapsuleLoadCollector.isStory) {
                                // Story groups get liveChatType 4; otherwise the note keeps
                                // whatever toMessageNote set.
                                this.liveChatType = 4
                            }
                        }
                        if (item == null) {
                            shatter.msgDao()
                                .insert(msgNoteItem)
                        } else {
                            // Only these five fields are copied onto an existing note; its other
                            // fields, contentMsgId and liveChatType included, keep their stored
                            // values.
                            item.content = msgNoteItem.content
                            item.state = msgNoteItem.state
                            item.timestamp = msgNoteItem.timestamp
                            item.chatMsgType = msgNoteItem.chatMsgType
                            item.chatMemberId = msgNoteItem.chatMemberId
                            shatter.msgDao()
                                .update(item)
                        }
                    }
            }
        }
        // Called once per upstream list, after the markers, the items and the note have been
        // written.
        collector.emit(process)
    }
}
