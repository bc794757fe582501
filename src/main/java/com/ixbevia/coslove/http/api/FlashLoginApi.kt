/*
 * One-click login check sent to HOST_USER plus API_FLASHLOGIN as JSON, carrying the single
 * caller-supplied param; it uses the user host rather than HOST.
 */
package com.ixbevia.coslove.http.api

import com.ixbevia.coslove.http.HttpConstant
import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestServer
import com.hjq.http.model.BodyType

class FlashLoginApi(var param: String) : IRequestServer, IRequestApi {

    override fun getHost(): String {
        return HttpConstant.HOST_USER
    }

    override fun getApi(): String {
        return HttpConstant.API_FLASHLOGIN
    }

    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }

}
