/*
 * Supplies the session and receiver IDs by reading the saved values stored under "chatid" and
 * "receiverId".
 */
package com.ixbevia.coslove.mvp.live.chatprivate.shatter

import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.ILiveParams

class PrivateLiveParamsImpl : Shatter(), ILiveParams{
    /**
     * A null value passes through the nullable cast, but a stored non-String value throws
     * ClassCastException.
     */
    override fun getSessionId(): String? {
        return getSaveData("chatid") as String?
    }

    override fun getReceiverId(): String? {
        return getSaveData("receiverId") as String?
    }
}
