/*
 * Keys under which the chat activity saves the receiver and chat ids.
 */
package com.ixbevia.coslove.mvp.live.chatprivate

object PrivateKey {
    const val receiverId = "receiverId"
    const val chatid = "chatid"
}
