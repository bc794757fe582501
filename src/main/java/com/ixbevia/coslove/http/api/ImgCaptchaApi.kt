/*
 * Describes the image captcha request for the EasyHttp library: a JSON body type, the HOST_USER
 * server and the /gt/v1/imgCaptcha path. requestId is the only data the object carries.
 */
package com.ixbevia.coslove.http.api

import com.ixbevia.coslove.http.HttpConstant
import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestServer
import com.hjq.http.model.BodyType

class ImgCaptchaApi(var requestId:String) : IRequestServer, IRequestApi {
    override fun getHost(): String {
        return HttpConstant.HOST_USER
    }

    override fun getApi(): String {
        return "/gt/v1/imgCaptcha"
    }

    override fun getBodyType(): BodyType? {
        return BodyType.JSON
    }
}
