/*
 * Mutable data class whose id, name and icon are nullable but default to empty strings rather than
 * null.
 */
package com.ixbevia.coslove.bean

data class SimpleUser(
    var id: String? = "",
    var name: String? = "",
    var icon: String? = ""
)
