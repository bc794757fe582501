/*
 * Checks each chat-and-group result for an interest group and makes sure a message note for it is
 * stored before the result is passed downstream unchanged. If no note is stored, it builds and
 * inserts one from the group's fields. If a note exists, it refreshes that note's timestamp only
 * when the KvModel flag asks for it, then clears the flag. The result is forwarded in every case,
 * including when interestGroup is null.
 */
package com.ixbevia.coslove.mvp.chatlist.service

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.manager.TimeManager
import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.manager.db.code.msgDao
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.memberId

import kotlinx.coroutines.flow.FlowCollector

class ChatAndGroupInterestCollector(
    private val collector: FlowCollector<OtherReqInterceptor.ChatAndGroupResult>,
    private val interceptor: OtherReqInterceptor
) : FlowCollector<OtherReqInterceptor.ChatAndGroupResult> {
    override suspend fun emit(value: OtherReqInterceptor.ChatAndGroupResult) {
        // 处理 兴趣圈子
        value.interestGroup?.apply {
            // The lookup, the role set on insert and the timestamp update all use the same
            // "InterestGroup" key, so all three must change together.
            val storedNote = interceptor.msgDao().getMessageNote("InterestGroup")
            if (storedNote == null) {
                val msgNote = MessageNote()
                msgNote.role = "InterestGroup"
                msgNote.belongUserId = msgNote.memberId()
                msgNote.liveChat = 1
                msgNote.liveChatType = 2
                msgNote.nickname = nickname
                msgNote.avatarUrl = avatarUrl
                msgNote.url = url
                msgNote.timestamp = TimeManager.currentTimeMillis()
                // Null or empty welcome words are stored as an empty content string. Any other
                // value is serialized with fastjson.
                if (welcomeWords.isNullOrEmpty()) {
                    msgNote.content = ""
                } else {
                    msgNote.content = JSON.toJSONString(welcomeWords)
                }
                msgNote.setUpWelcomeWords()
                KLog.i(
                    "MsgHistoryManager",
                    "没有圈子，添加一条默认的，name=" + msgNote.nickname + " content=" + msgNote.content + " welcomeWords=" + msgNote.welcomeWords
                )
                interceptor.msgDao().insert(msgNote)
            } else {
                if (KvModel.needUpdateInterestGroupTime) {
                    val timestamp: Long = TimeManager.currentTimeMillis()
                    interceptor.msgDao().updateTimestamp("InterestGroup", timestamp)
                    // Clearing the flag means later emissions skip the update until something sets
                    // the flag again.
                    KvModel.needUpdateInterestGroupTime = false
                }
            }
        }
        // Nothing is forwarded if a DAO call above throws, because the exception leaves emit
        // first.
        collector.emit(value)
    }
}
