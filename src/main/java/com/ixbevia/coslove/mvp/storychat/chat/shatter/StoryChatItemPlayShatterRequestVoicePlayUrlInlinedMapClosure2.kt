/*
 * Turns the upstream (msgId, url) flow into a Flow<Unit> bound to one message, position and
 * shatter, so each upstream pair yields one Unit.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StoryChatItemPlayShatterRequestVoicePlayUrlInlinedMapClosure2(
    private val upstream: Flow<Pair<String, String>>,
    private val info: ChatMsgInfo,
    private val position: Int,
    private val shatter: StoryChatItemPlayShatter,
) : Flow<Unit> {

    /**
     * Nothing runs until collect is called, and each call collects the upstream again.
     */
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(
            RequestVoicePlayUrlCollector(
                collector,
                info,
                position,
                shatter,
            )
        )
    }
}
