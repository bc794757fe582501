/*
 * Serializable avatar, nickname and role for display, where only avatarUrl has a default.
 */
package com.ixbevia.coslove.bean

import java.io.Serializable

data class DisplayRoleInfo(
    var avatarUrl: String? = null,
    var nickname: String?,
    var role: String?
): Serializable
