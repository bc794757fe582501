/*
 * Describes a JSON request to the SMS send-captcha path on the user host. Every field is a
 * nullable var that defaults to an empty string, so a caller can build the object empty and fill
 * in values afterwards.
 */
package com.ixbevia.coslove.http.api

import com.ixbevia.coslove.http.HttpConstant
import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestServer
import com.hjq.http.model.BodyType

class SendCaptchaApi(
    var captchaCode: String? = "",
    var gtChallenge: String? = "",
    var gtSeccode: String? = "",
    var gtValidate: String? = "",
    var phone: String? = "",
    var requestId: String? = ""
) : IRequestApi, IRequestServer {
    override fun getApi(): String {
        return "/sms/v1/sendCaptcha"
    }

    override fun getHost(): String {
        return HttpConstant.HOST_USER
    }

    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }
}
