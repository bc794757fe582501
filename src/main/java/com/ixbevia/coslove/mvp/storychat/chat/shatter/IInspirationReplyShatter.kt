/*
 * Contract for the inspiration-reply component: it exposes its role, button, layout and message
 * list, and lets callers fill the input or send a reply.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import android.widget.ImageView
import android.widget.RelativeLayout
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

interface IInspirationReplyShatter {

    fun getRole(): String?

    fun setInputText(msg: String)

    fun sendInspirationReplyMsg(msg: String)

    fun getInspirationBtn(): ImageView?

    fun getInspirationLayout(): RelativeLayout?

    fun getChatMsgList(): List<ChatMsgInfo>?
}
