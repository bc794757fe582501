/*
 * Stores chapter messages locally when the source is INIT, then signals downstream with exactly
 * one Unit for each upstream value.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import com.ixbevia.coslove.manager.chat.aigroup.AIGroupChatMsgReceive
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

import kotlinx.coroutines.flow.FlowCollector

/**
 * 存入本地库
 */
class ChapterDescMsgCollector<T>(
    private val downstream: FlowCollector<Unit>,
    private val from: String, // 来源 INIT，RESET_STORY重置剧情
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        var cInfo = value as ChatMsgInfo?
        if (cInfo != null) {
            if (from == "INIT") { // 进入直接添加
                AIGroupChatMsgReceive.insertChapterDescMsg(false,cInfo)
            }
        }
        // Runs even for null values and for RESET_STORY, so downstream still sees one Unit per
        // item.
        downstream.emit(Unit)
    }
}
