/*
 * Fetches information about the given role from HOST plus API_GET_ROLE_INFO, sending role in a
 * JSON body.
 */
package com.ixbevia.coslove.http.api

import com.ixbevia.coslove.http.HttpConstant
import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestServer
import com.hjq.http.model.BodyType

class GetRoleInfoApi (val role:String): IRequestServer, IRequestApi{
    override fun getHost(): String {
        return HttpConstant.HOST
    }

    override fun getApi(): String {
        return HttpConstant.API_GET_ROLE_INFO
    }

    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }
}
