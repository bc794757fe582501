/*
 * Adapts a stream of optional chapter messages into a Unit stream by collecting the upstream
 * through ChapterDescMsgCollector, which does the storing for source INIT.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChapterDescUnitFlow(
    private val upstream: Flow<ChatMsgInfo?>,
    private val from: String, // 来源 INIT，RESET_STORY重置剧情
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(ChapterDescMsgCollector(collector, from))
    }
}
