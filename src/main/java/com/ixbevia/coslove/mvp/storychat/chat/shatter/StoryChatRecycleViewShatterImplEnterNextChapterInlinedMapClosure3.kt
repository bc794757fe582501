/*
 * Collecting this flow inserts each upstream chat message as a chapter description and yields one
 * Unit per item.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StoryChatRecycleViewShatterImplEnterNextChapterInlinedMapClosure3(private val flow: Flow<ChatMsgInfo?>) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // Every call to collect starts a new collection of the wrapped flow.
        flow.collect(ChapterDescCollector(collector))
    }
}
