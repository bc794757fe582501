/*
 * Reuses the voice-message provider for messages the current user sent, reporting the
 * TYPE_VOICE_ME view type and self flag true.
 */
package com.ixbevia.coslove.mvp.chat.provider

import android.content.Context

import com.ixbevia.coslove.manager.chat.ChatMsgType
import com.ixbevia.coslove.mvp.chat.ChatDetailAdapter

class ChatVoiceSelfProvider(mContext: Context, mAdapter: ChatDetailAdapter) :
    ChatVoiceProvider(mContext, mAdapter) {
    override fun viewType(): Int {
        return ChatMsgType.TYPE_VOICE_ME.value
    }
    override fun isSelf(): Boolean {
        return true
    }
}
