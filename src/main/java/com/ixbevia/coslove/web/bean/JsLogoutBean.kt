package com.ixbevia.coslove.web.bean

import java.io.Serializable

/**
 * Logout request from the page; type 0 is a plain logout, any other value an account deletion.
 */
data class JsLogoutBean(
    var type: Int = 0,
) : Serializable
