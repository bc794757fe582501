/*
 * Exposes a live chat's receiver and session ids, with property extensions that simply call the
 * getters.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

interface ILiveParams {

    fun getReceiverId(): String?

    fun getSessionId(): String?

}

val ILiveParams.receiverId: String?
    get() = getReceiverId()

val ILiveParams.sessionId: String?
    get() = getSessionId()
