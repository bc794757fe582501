/*
 * Describes a JSON request to the reset-role chat path on the main host, whose role, sensitivity
 * flag and theater id are fixed at construction.
 */
package com.ixbevia.coslove.http.api

import com.ixbevia.coslove.http.HttpConstant
import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestServer
import com.hjq.http.model.BodyType

/**
 * 重置聊天数据
 */
class ResetRoleApi(
    val role: String,
    val isSensitive: Boolean,
    val theaterId: String = "0"
) : IRequestServer, IRequestApi {
    /**
     * When the caller omits theaterId, the request is built with the default of "0".
     */
    override fun getHost(): String {
        return HttpConstant.HOST
    }

    override fun getApi(): String {
        return "/chat/v1/resetRole"
    }

    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }
}
