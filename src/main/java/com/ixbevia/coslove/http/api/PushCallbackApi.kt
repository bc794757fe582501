/*
 * Describes the push callback request for EasyHttp, sent as JSON to /app/v1/pushCallback on
 * HttpConstant.HOST, rather than the HOST_USER server used by the captcha and login requests.
 */
package com.ixbevia.coslove.http.api

import com.ixbevia.coslove.http.HttpConstant
import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestServer
import com.hjq.http.model.BodyType

class PushCallbackApi(val memberId:String) : IRequestServer, IRequestApi {
    override fun getHost(): String {
        return HttpConstant.HOST
    }

    override fun getApi(): String {
        return "/app/v1/pushCallback"
    }

    override fun getBodyType(): BodyType? {
        return BodyType.JSON
    }
}
