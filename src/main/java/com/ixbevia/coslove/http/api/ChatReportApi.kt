/*
 * Sends feedback on the chat message msgId to HOST plus API_CHAT_REPORT as JSON; comment and msgId
 * are fixed at construction and other is optional.
 */
package com.ixbevia.coslove.http.api

import com.ixbevia.coslove.http.HttpConstant
import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestServer
import com.hjq.http.model.BodyType

class ChatReportApi(val comment:Int,
                    val msgId: String) : IRequestServer, IRequestApi {

    /**
     * Stays null until setOther is called; setOther accepts only non-null text, so once set it
     * cannot be cleared back to null.
     */
    private var other:String? = null

    fun getOther(): String? {
        return other
    }

    fun setOther(other: String) {
        this.other = other
    }

    override fun getHost(): String {
        return HttpConstant.HOST
    }

    override fun getApi(): String {
        return HttpConstant.API_CHAT_REPORT
    }

    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }
}
