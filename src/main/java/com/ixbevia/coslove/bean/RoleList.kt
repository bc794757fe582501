/*
 * Wraps an optional list of AppearBean.ListBean; Java serialization also needs those elements
 * Serializable.
 */
package com.ixbevia.coslove.bean

import java.io.Serializable

data class RoleList(
    var list: List<AppearBean.ListBean>? = null
) : Serializable
