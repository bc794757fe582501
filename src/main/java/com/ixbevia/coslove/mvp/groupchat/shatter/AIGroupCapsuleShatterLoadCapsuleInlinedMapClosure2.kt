/*
 * Passes each history list from the source through LoadCapsuleStampCollector before it reaches the
 * downstream collector. The shared lastMsgRef is handed on, not read here.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import com.ixbevia.coslove.bean.AIGroupHistoryInfo
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.atomic.AtomicReference

class AIGroupCapsuleShatterLoadCapsuleInlinedMapClosure2(
    private val source: Flow<List<AIGroupHistoryInfo>>,
    private val lastMsgRef: AtomicReference<ChatMsgInfo?>
) : Flow<List<AIGroupHistoryInfo>> {

    override suspend fun collect(collector: FlowCollector<List<AIGroupHistoryInfo>>) {
        // A new stamp collector is built for each collection, so every emission reads whatever
        // lastMsgRef holds at that moment.
        source.collect(LoadCapsuleStampCollector(collector, lastMsgRef))
    }
}
