/*
 * Turns each upstream JSON value into a chapter message and passes it on. For source RESET_STORY,
 * it first writes an introduction message for the AI group straight into the Room aiGroup table.
 * That message uses the cached AIGroupDetailShatter's details when they exist. The JSON itself is
 * converted by the shatter's handlerChapterContentMsg, and the result, which may be null, is
 * emitted downstream after any intro insert.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.TimeManager
import com.ixbevia.coslove.manager.chat.MsgType
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatEnum
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.groupchat.shatter.AIGroupDetailShatter
import com.ixbevia.coslove.utils.kt.memberId

import java.util.UUID

import kotlinx.coroutines.flow.FlowCollector

/**
 * 处理JSON流
 */
class ChapterInfoJsonCollector<T>(
    private val downstream: FlowCollector<ChatMsgInfo?>,
    private val from: String, // 来源 INIT，RESET_STORY重置剧情
    private val shatter: StoryChapterDetailShatter,
    private val aiGroupId: String,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws if an upstream value is not a JSONObject, since T is unconstrained.
        val jsonOb = value as JSONObject
        if (from == "RESET_STORY") {
            // 这里给一段开场介绍
            val chapterInfo = ChatMsgInfo()
            chapterInfo.chatEnum = ChatEnum.AI_GROUP_CHAT
            chapterInfo.chatMsgType = MsgType.CHAT_TYPE_INTRODUCE.value
            // 获取简介信息
            val cache = if (shatter.fragment == null) shatter.shatterManager?.shatterCache else shatter.shatterManagerFragment?.shatterCache
            val detailShatter = cache?.getShatter(AIGroupDetailShatter::class.java.simpleName) as? AIGroupDetailShatter
            detailShatter?.detailInfo?.let { detail ->
                chapterInfo.descTitle = detail.name
                chapterInfo.isStory = detail.isStory
                chapterInfo.roleDescription = detail.description ?: ""
            }

            chapterInfo.belongUserId = shatter.memberId()
            chapterInfo.role = aiGroupId
            chapterInfo.fromUserId = aiGroupId
            chapterInfo.toUserId = shatter.memberId() // 接收消息为自己id
            chapterInfo.aiGroupId = aiGroupId

            chapterInfo.chatMsgId = UUID.randomUUID().toString()
            chapterInfo.isRead = true
            chapterInfo.chatSessionId = aiGroupId
            chapterInfo.chatEnum = ChatEnum.AI_GROUP_CHAT
            chapterInfo.timestamp = TimeManager.currentTimeMillis()
            // Overrides the isStory value copied from the details, so the stored intro is always
            // marked as a story.
            chapterInfo.isStory = true
            RoomManager.aiGroup().insert(chapterInfo)
        }
        // 章节信息处理，将返回的JSON数据转成ChatMsgInfo
        val chapterMsg = shatter.handlerChapterContentMsg(jsonOb, from)
        downstream.emit(chapterMsg)
    }
}
