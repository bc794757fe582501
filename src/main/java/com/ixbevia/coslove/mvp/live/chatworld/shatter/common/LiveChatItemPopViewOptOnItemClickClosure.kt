package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

/**
 * Marks the edited voice row to show its text.
 */
internal object LiveChatItemPopViewOptOnItemClickClosure : (Any) -> Unit {
    /**
     * Any item that is not ChatMsgInfo throws ClassCastException.
     */
    override fun invoke(item: Any) {
        (item as ChatMsgInfo).isShowVoiceTranslate = true
    }
}
