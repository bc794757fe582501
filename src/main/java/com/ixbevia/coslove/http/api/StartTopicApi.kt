/*
 * Describes a JSON request to the chat startTopic path on the main host, carrying the role and
 * whether this is the first chat.
 */
package com.ixbevia.coslove.http.api

import com.ixbevia.coslove.http.HttpConstant
import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestServer
import com.hjq.http.model.BodyType

class StartTopicApi(val role: String,val isFirstChat:Boolean) : IRequestServer, IRequestApi {
    override fun getHost(): String = HttpConstant.HOST

    override fun getApi(): String = "/chat/v1/startTopic"

    override fun getBodyType(): BodyType = BodyType.JSON

}
