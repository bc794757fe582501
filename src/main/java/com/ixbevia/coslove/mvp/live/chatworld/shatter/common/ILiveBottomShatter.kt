/*
 * Declares bottom-bar actions for a chat: hiding the keyboard, inserting a member, and editing a
 * quote.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

interface ILiveBottomShatter {

    fun hideKeyboard()

    fun insertAitMember(chatMsgInfo: ChatMsgInfo?)

    fun showEditQuote(chatMsgInfo: ChatMsgInfo)

}
