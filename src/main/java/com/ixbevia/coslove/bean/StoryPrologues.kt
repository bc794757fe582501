/*
 * Mutable pair of a message text and a role, both nullable and defaulting to null.
 */
package com.ixbevia.coslove.bean

data class StoryPrologues(
    var msg: String?  = null,
    var role: String? = null
)
