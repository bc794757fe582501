/*
 * Maps a JSON flow to optional chapter messages by collecting the upstream through
 * ChapterInfoJsonCollector. That collector may store a RESET_STORY intro before each conversion,
 * and this happens again on every collect.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 将JSON转为ChatMsgInfo
 */
class ChapterInfoMsgFlow(
    private val upstream: Flow<JSONObject>,
    private val from: String, // 来源 INIT，RESET_STORY重置剧情
    private val shatter: StoryChapterDetailShatter,
    private val aiGroupId: String,
) : Flow<ChatMsgInfo?> {
    override suspend fun collect(collector: FlowCollector<ChatMsgInfo?>) {
        upstream.collect(ChapterInfoJsonCollector(collector, from, shatter, aiGroupId))
    }
}
