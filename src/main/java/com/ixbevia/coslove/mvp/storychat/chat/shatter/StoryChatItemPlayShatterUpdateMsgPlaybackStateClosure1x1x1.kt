/*
 * Sets the captured playback stage on a value cast to ChatMsgInfo; a null or any other type fails
 * the cast.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

internal class StoryChatItemPlayShatterUpdateMsgPlaybackStateClosure1x1x1(private val state: String): (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        (p1 as ChatMsgInfo).playbackStage = state
    }
}
