/*
 * Carries an optional AIRole list that stays null when no value is given.
 */
package com.ixbevia.coslove.bean

data class RoleListItemData(
    val roleList: List<AIRole>? = null
)
