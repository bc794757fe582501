/*
 * Declares one constant log tag string for the private chat code.
 */
package com.ixbevia.coslove.mvp.live.chatprivate

object ChatPrivateTag{
    const val Tag = "ChatPrivate"
}
