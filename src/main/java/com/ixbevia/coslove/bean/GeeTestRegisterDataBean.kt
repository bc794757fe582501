/*
 * Serializable, mutable holder for captcha registration fields; all are nullable, and success
 * defaults to zero.
 */
package com.ixbevia.coslove.bean

import java.io.Serializable

data class GeeTestRegisterDataBean(
    var success: Int? = 0,

    var challenge: String? = null,

    //请求唯一标识
    var requestId: String? = null,

    var newCaptcha: Boolean? = null,

    var userId: String? = null,

    var imgCaptcha: String? = null,

    var gt: String? = null
) : Serializable
