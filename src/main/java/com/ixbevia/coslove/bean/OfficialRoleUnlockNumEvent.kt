/*
 * Immutable carrier of a single unlock count, defaulting to zero.
 */
package com.ixbevia.coslove.bean

data class OfficialRoleUnlockNumEvent(val officialRoleUnlockNum: Int = 0)
