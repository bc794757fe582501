/*
 * Copies the captured message's voice URL onto an incoming value when that value is a ChatMsgInfo;
 * other values, including null, are ignored.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.KLog

internal class LiveChatRecordShatterInitDataClosure1x2x1(private val msg: ChatMsgInfo) : Function1<Any?, Unit> {

    override fun invoke(it: Any?) {
        if (it is ChatMsgInfo) {
            it.voiceUrl = msg.voiceUrl
            KLog.i("LiveChatRecordShatter", "音频url更新=${it.voiceUrl}")
        }
    }
}
