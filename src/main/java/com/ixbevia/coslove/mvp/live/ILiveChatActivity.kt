/*
 * Implementers supply a session id, which may be null.
 */
package com.ixbevia.coslove.mvp.live

interface ILiveChatActivity {
    fun getSessionId(): String?
}
