/*
 * Wraps one nullable role string, which is null when built without arguments.
 */
package com.ixbevia.coslove.bean

data class AIRoleErrorEvent(val role: String? = null)
