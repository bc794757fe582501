/*
 * Counts chat rounds per member and story group and, once a chapter's round limit is reached,
 * inserts a system chat message and notifies the UI. All state lives in StoryChatPrefModel under
 * keys of the form memberId_aiGroupId, except the A/B branch, which is keyed by member alone.
 * updateCurrChapterRound stores the limit, addChatRound raises the count, and checkRound compares
 * them to choose a finish, next-chapter or new-chapter message. Messages are built and stored on
 * threadPool, and the StoryRoundEvent is posted on the UI thread with code 1, 2 or 3 matching
 * those three message kinds.
 */
package com.ixbevia.coslove.mvp.storychat.chat

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.bean.StoryRoundEvent
import com.ixbevia.coslove.manager.TimeManager
import com.ixbevia.coslove.manager.chat.MsgType
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatEnum
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.memberId
import com.ixbevia.coslove.utils.threadpool.runOnUiThread
import com.ixbevia.coslove.utils.threadpool.threadPool
import java.util.UUID

object StoryChatRoundManager {
    const val TAG = "StoryChatRoundManager"

    /**
     * 设置剧情聊天分支
     */
    fun setStoryChatRoundAB(ab: String) {
        // Keyed only by member, so one branch choice applies to every story group that member
        // opens.
        StoryChatPrefModel.roundAB.set(memberId(), ab)
    }

    /**
     * 设置当前章节聊天轮数信息
     */
    fun updateCurrChapterRound(aiGroupId: String, chatRound: Int, isLastChapter: Boolean) {
        // Limit and last-chapter flag are saved together as one JSON string, which checkRound
        // parses back by these same two field names.
        val key = "${memberId()}_${aiGroupId}"
        val jsonObj = JSONObject()
        jsonObj["chatRound"] = chatRound
        jsonObj["isLastChapter"] = isLastChapter
        StoryChatPrefModel.currChapterRoundInfo.set(key, jsonObj.toJSONString())
        KLog.i(
            TAG,
            "当前章节轮数信息条件 aiGroupId=${aiGroupId} 本章轮数=${chatRound} 是否最后一章=${isLastChapter}"
        )
    }

    /**
     * 聊天轮数+1
     */
    fun addChatRound(aiGroupId: String?) {
        if (aiGroupId.isNullOrEmpty()) return
        val key = "${memberId()}_$aiGroupId"
        // After a chapter is marked passed the count stops growing, so later checks cannot trigger
        // again through a rising count.
        val isPassChapter = StoryChatPrefModel.isPassChapter.get(key) as Boolean
        if (isPassChapter) return
        // For example, a stored count of 3 becomes 4.
        val round = (StoryChatPrefModel.currChatRound.get(key) as Int) + 1
        KLog.i(TAG, "添加聊天论数 aiGroupId=$aiGroupId round=$round")
        StoryChatPrefModel.currChatRound.set(key, round)
    }

    /**
     * 清空聊天论数
     */
    fun clearChatRound(aiGroupId: String?) {
        if (aiGroupId.isNullOrEmpty()) return
        val key = "${memberId()}_$aiGroupId"
        // Only the count is reset; the pass flag is left as it is, so resetPassChapter must be
        // called separately to reopen counting.
        StoryChatPrefModel.currChatRound.set(key, 0)
        KLog.i(TAG, "清空聊天论数 aiGroupId=$aiGroupId")
    }

    /**
     * 标记为没有通关
     */
    fun resetPassChapter(aiGroupId: String?) {
        if (aiGroupId.isNullOrEmpty()) return
        val key = "${memberId()}_$aiGroupId"
        StoryChatPrefModel.isPassChapter.set(key, false)
        KLog.i(TAG, "标记为未通关 aiGroupId=$aiGroupId")
    }

    /**
     * 标记为通关
     */
    fun passChapter(aiGroupId: String?) {
        if (aiGroupId.isNullOrEmpty()) return
        val key = "${memberId()}_$aiGroupId"
        StoryChatPrefModel.isPassChapter.set(key, true)
        KLog.i(TAG, "标记为通关 aiGroupId=$aiGroupId")
    }

    /**
     * 检测轮数
     */
    fun checkRound(aiGroupId: String?) {
        if (aiGroupId.isNullOrEmpty()) return
        val memberId = memberId()
        val key = "${memberId}_$aiGroupId"
        // Any exception in the block below, such as from a missing or unparsable entry or a failed
        // cast, is swallowed by runCatching, and no message is inserted.
        val chapterRoundInfoJson = StoryChatPrefModel.currChapterRoundInfo.get(key) as String?
        runCatching {
            val chapterRoundInfoJsonObj = JSON.parseObject(chapterRoundInfoJson)
            val chatRound = chapterRoundInfoJsonObj.getIntValue("chatRound")
            val isLastChapter = chapterRoundInfoJsonObj.getBooleanValue("isLastChapter")
            val currRound = StoryChatPrefModel.currChatRound.get(key) as Int
            val roundAb = StoryChatPrefModel.roundAB.get(memberId) as String?
            if (currRound >= chatRound) {
                if (isLastChapter) {
                    // The pass flag stops a second finish message, because insertFinishChapterMsg
                    // sets it after inserting.
                    if (StoryChatPrefModel.isPassChapter.get(key) as Boolean) return@runCatching
                    KLog.i(TAG, "检测论数 aiGroupId=$aiGroupId 最后一轮")
                    insertFinishChapterMsg(aiGroupId)
                } else {
                    // Any value other than "A", including null when no branch was set, takes the B
                    // path.
                    if (roundAb == "A") {
                        KLog.i(TAG, "检测论数 aiGroupId=$aiGroupId 走 A 方案")
                        insertNextChapterMsg(aiGroupId)
                    } else {
                        KLog.i(TAG, "检测论数 aiGroupId=$aiGroupId 走 B 方案")
                        // Passing true means the message is only posted as an event and is not
                        // stored.
                        insertNewChapterMsg(aiGroupId, true)
                    }
                }
            }
        }
    }

    /**
     * 删除章节消息
     */
    fun deleteChapterMsg(aiGroupId: String, msg: ChatMsgInfo) {
        // A message without an id is left undeleted.
        val chatMsgId = msg.chatMsgId ?: return
        RoomManager.aiGroup().deleteMsgByMsgId(aiGroupId, chatMsgId)
        KLog.i(TAG, "删除章节消息 aiGroupId=$aiGroupId chatMsgId=$chatMsgId")
    }

    /**
     * A 方案插入 消息：你可进入下一章节
     */
    private fun insertNextChapterMsg(aiGroupId: String) {
        threadPool {
            val msg = ChatMsgInfo().apply {
                belongUserId = this@StoryChatRoundManager.memberId()
                role = aiGroupId
                fromUserId = aiGroupId
                toUserId = this@StoryChatRoundManager.memberId()
                this.aiGroupId = aiGroupId
                chatMsgId = UUID.randomUUID().toString()
                content = "你可进入下一章节"
                isRead = true
                chatSessionId = aiGroupId
                chatEnum = ChatEnum.AI_GROUP_CHAT
                chatMsgType = MsgType.CHAT_TYPE_NEXT_CHAPTER.value
                timestamp = TimeManager.currentTimeMillis()
            }
            // Looks for an existing message of the next-chapter type in this group, so the message
            // is stored and announced only once per group.
            val note = RoomManager.aiGroup()
                .getAIGroupNoteByMsgType(aiGroupId, msg.chatMsgType)
            if (note == null) {
                RoomManager.aiGroup()
                    .insert(msg)
                runOnUiThread {
                    EventBusUtils.post(StoryRoundEvent(1, msg))
                }
            }
        }
    }

    /**
     * B 方案插入消息：你已进入新的章节
     */
    fun insertNewChapterMsg(aiGroupId: String, isFromB: Boolean) {
        threadPool {
            val msg = ChatMsgInfo().apply {
                belongUserId = this@StoryChatRoundManager.memberId()
                role = aiGroupId
                fromUserId = aiGroupId
                toUserId = this@StoryChatRoundManager.memberId()
                this.aiGroupId = aiGroupId
                chatMsgId = UUID.randomUUID().toString()
                content = "你已进入新的章节"
                chatSessionId = aiGroupId
                chatEnum = ChatEnum.AI_GROUP_CHAT
                isRead = true
                chatMsgType = MsgType.CHAT_TYPE_NEW_CHAPTER.value
                timestamp = TimeManager.currentTimeMillis()
            }
            // Messages from the B path of checkRound are not saved; other callers get the message
            // stored before the event is sent.
            if (!isFromB){
                RoomManager.aiGroup()
                    .insert(msg)
            }
            runOnUiThread {
                // The event carries isFromB so subscribers can tell an unsaved B-path message from
                // a stored one.
                EventBusUtils.post(StoryRoundEvent(2, msg, isFromB))
            }
        }
    }

    /**
     * 插入通关消息并标记为通关
     */
    private fun insertFinishChapterMsg(aiGroupId: String) {
        threadPool {
            val msg = ChatMsgInfo().apply {
                belongUserId = this@StoryChatRoundManager.memberId()
                role = aiGroupId
                fromUserId = aiGroupId
                toUserId = this@StoryChatRoundManager.memberId()
                isRead = true
                this.aiGroupId = aiGroupId
                chatMsgId = UUID.randomUUID().toString()
                // Left empty; the finish-chapter message type alone identifies it.
                content = ""
                chatSessionId = aiGroupId
                chatEnum = ChatEnum.AI_GROUP_CHAT
                chatMsgType = MsgType.CHAT_TYPE_FINISH_CHAPTER.value
                timestamp = TimeManager.currentTimeMillis()
            }
            RoomManager.aiGroup()
                .insert(msg)
            // Marks the chapter passed only after the insert, which stops both addChatRound and
            // further finish messages from checkRound.
            passChapter(aiGroupId)
            runOnUiThread {
                EventBusUtils.post(StoryRoundEvent(3, msg))
            }
        }
    }
}
