/*
 * Builds a new chat-message MutableSharedFlow with default settings, so it has no replay for late
 * collectors.
 */
package com.ixbevia.coslove.manager.chat

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import kotlinx.coroutines.flow.MutableSharedFlow

object HMRMessageNewMsgFlowClosure2:() -> MutableSharedFlow<ChatMsgInfo> {
    override fun invoke(): MutableSharedFlow<ChatMsgInfo> {
        return MutableSharedFlow()
    }
}
