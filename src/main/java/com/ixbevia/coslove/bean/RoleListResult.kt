/*
 * Holds a required CreateGroupRole list, with no default unlike RoleListItemData.
 */
package com.ixbevia.coslove.bean

data class RoleListResult(
    val roleList: List<CreateGroupRole>
)
