/*
 * Turns a flow of JSON chapter payloads into a flow of chat messages. Each collector is wrapped in
 * ChapterContentCollector, which converts every item through impl's chapter detail shatter.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StoryChatRecycleViewShatterImplEnterNextChapterInlinedMapClosure2(
    private val flow: Flow<JSONObject>,
    private val impl: StoryChatRecycleViewShatterImpl,
) : Flow<ChatMsgInfo?> {
    override suspend fun collect(collector: FlowCollector<ChatMsgInfo?>) {
        // The flow is cold: upstream runs only when this flow is collected, and it runs again on
        // each collect call.
        flow.collect(ChapterContentCollector(collector, impl))
    }
}
