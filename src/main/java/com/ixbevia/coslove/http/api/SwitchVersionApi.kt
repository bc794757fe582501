/*
 * Describes a JSON request for a dynamic config by endpoint type and version on the switch host.
 * Its private fields are set through setters that return the same instance, so calls can be
 * chained. The class is open so that a subclass can replace the path and host.
 */
package com.ixbevia.coslove.http.api

import com.ixbevia.coslove.http.HttpConstant
import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestServer
import com.hjq.http.model.BodyType

open class SwitchVersionApi : IRequestApi, IRequestServer {
    private var endPointVersion: String? = null
    private var endPointType: String? = null
    private var uid: String? = null
    override fun getApi(): String = "/dynamic/config/getDynamicConfigByTypeAndVersion"

    override fun getHost(): String = HttpConstant.HOST_SWITCH

    fun setEndPointVersion(endPointVersion: String): SwitchVersionApi {
        this.endPointVersion = endPointVersion
        return this
    }

    fun setEndPointType(endPointType: String): SwitchVersionApi {
        this.endPointType = endPointType
        return this
    }

    fun setUid(uid: String?): SwitchVersionApi {
        // A null uid is stored as an empty string, so after this call uid is never null.
        this.uid = uid ?: ""
        return this
    }

    override fun getBodyType(): BodyType = BodyType.JSON
}
