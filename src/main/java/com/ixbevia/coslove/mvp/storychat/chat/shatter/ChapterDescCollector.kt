/*
 * Each non-null chat message is inserted as a chapter description, and then one Unit is emitted
 * downstream as a signal.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import com.ixbevia.coslove.manager.chat.aigroup.AIGroupChatMsgReceive
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import kotlinx.coroutines.flow.FlowCollector

internal class ChapterDescCollector<T>(
    private val collector: FlowCollector<Unit>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as ChatMsgInfo?)?.also {
            AIGroupChatMsgReceive.insertChapterDescMsg(true, it)
        }
        // A Unit is emitted even when the value is null, so downstream gets exactly one signal per
        // upstream item.
        collector.emit(Unit)
    }
}
