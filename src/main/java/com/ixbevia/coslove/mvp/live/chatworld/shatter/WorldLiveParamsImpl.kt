/*
 * Supplies the world chat's parameters: the session id is the value saved under "WorldKey", and
 * the receiver id is always "0".
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.ILiveParams

class WorldLiveParamsImpl : Shatter(), ILiveParams {

    override fun getSessionId(): String? {
        return getSaveData("WorldKey") as String?
    }

    override fun getReceiverId(): String {
        return "0"
    }
}
