/*
 * Contract for applying a chat background from a string that may be null.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

interface IGroupChatBgShatter {
    fun setUpBackground(bg: String?)
}
