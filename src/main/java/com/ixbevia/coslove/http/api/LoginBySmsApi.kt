/*
 * Describes the SMS login request for EasyHttp: a JSON body, the HOST_USER server and the
 * /login/v1/smsLogin path. param is nullable and defaults to null.
 */
package com.ixbevia.coslove.http.api

import com.ixbevia.coslove.http.HttpConstant
import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestServer
import com.hjq.http.model.BodyType

class LoginBySmsApi(var param:String? = null) : IRequestServer, IRequestApi {
    override fun getHost(): String {
        return HttpConstant.HOST_USER
    }

    override fun getApi(): String {
        return "/login/v1/smsLogin"
    }

    override fun getBodyType(): BodyType? {
        return BodyType.JSON
    }
}
