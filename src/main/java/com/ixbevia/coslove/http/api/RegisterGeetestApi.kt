/*
 * Describes a parameterless JSON request to the register path on the user host, built from the
 * EasyHttp server and API interfaces for host, path and body type.
 */
package com.ixbevia.coslove.http.api

import com.ixbevia.coslove.http.HttpConstant
import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestServer
import com.hjq.http.model.BodyType

class RegisterGeetestApi : IRequestServer, IRequestApi {
    override fun getHost(): String {
        return HttpConstant.HOST_USER
    }

    override fun getApi(): String {
        return "/gt/v1/register"
    }

    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }
}
