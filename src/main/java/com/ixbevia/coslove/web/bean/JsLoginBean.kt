/*
 * Serializable holder for one optional url, which defaults to null.
 */
package com.ixbevia.coslove.web.bean

import java.io.Serializable

data class JsLoginBean(
    var url: String? = null,
) : Serializable
