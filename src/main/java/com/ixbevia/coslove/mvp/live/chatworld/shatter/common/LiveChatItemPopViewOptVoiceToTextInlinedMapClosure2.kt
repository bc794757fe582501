package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Writes the recognised text into the voice message, flags it to show the text and stores it.
 */
internal class LiveChatItemPopViewOptVoiceToTextInlinedMapClosure2(
    private val upstream: Flow<String>,
    private val shatter: LiveChatItemPopViewOpt,
    private val data: ChatMsgInfo
) : Flow<ChatMsgInfo> {
    override suspend fun collect(collector: FlowCollector<ChatMsgInfo>) {
        // Each result overwrites the same message object in place, so when several arrive the last
        // text wins.
        upstream.collect { text ->
            data.content = text
            data.isShowVoiceTranslate = true
            // The message is stored with its text before it is emitted, so the redraw downstream
            // shows what the database holds.
            RoomManager.liveChat(data.chatDataType).insertReplace(data)
            collector.emit(data)
        }
    }
}
