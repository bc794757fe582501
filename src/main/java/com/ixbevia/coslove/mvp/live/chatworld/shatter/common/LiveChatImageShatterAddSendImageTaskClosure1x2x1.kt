/*
 * Copies the image URL from the message given at construction onto the ChatMsgInfo passed to
 * invoke, then logs the update.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.KLog

internal class LiveChatImageShatterAddSendImageTaskClosure1x2x1(private val msg: ChatMsgInfo) : (Any?) -> Unit {
    override operator fun invoke(it: Any?) {
        // Null and any other type are ignored without logging.
        if (it is ChatMsgInfo) {
            it.imgUrl = msg.imgUrl
            KLog.i("VoiceViewHolder", "图片url更新=${it.voiceUrl}")
        }
    }
}
