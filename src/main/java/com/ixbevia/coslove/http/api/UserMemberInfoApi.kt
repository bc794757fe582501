/*
 * Describes a parameterless JSON request to the get-member-info path on the user host, built from
 * the EasyHttp server and API interfaces for host, path and body type.
 */
package com.ixbevia.coslove.http.api

import com.ixbevia.coslove.http.HttpConstant
import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestServer
import com.hjq.http.model.BodyType

class UserMemberInfoApi : IRequestServer, IRequestApi {

    override fun getHost(): String {
        return HttpConstant.HOST_USER
    }

    override fun getApi(): String {
        return "/user/v1/getMemberInfo"
    }

    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }
}
