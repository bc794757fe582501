/*
 * Holds a role's ids, names, avatar links and flags; with no arguments, unlock and online are true
 * and player is 0.
 */
package com.ixbevia.coslove.bean

data class AIRole(
    val id: String? = null,
    val sourceRoleId: String? = null,
    val role: String? = null,
    val roleAvatarUrl: String? = null,
    val roleName: String? = null,
    val avatarUrl: String? = null,
    val name: String? = null,
    val isOpenRole: Boolean? = null,
    val player: Int = 0,
    val isUnlockRole: Boolean? = true,
    val isRoleOnline: Boolean = true,
)
