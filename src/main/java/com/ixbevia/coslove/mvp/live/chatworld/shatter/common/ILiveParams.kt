package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

interface ILiveParams {

    fun getReceiverId(): String?

    fun getSessionId(): String?

}
