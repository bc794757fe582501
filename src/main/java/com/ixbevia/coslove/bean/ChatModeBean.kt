/*
 * Immutable chat mode entry: numeric type, title, description, and selected and unselected icon
 * ints.
 */
package com.ixbevia.coslove.bean

data class ChatModeBean(
        val type: Int,
        val title: String,
        val desc: String,
        val selectIcon: Int,
        val unSelectIcon: Int
) {
}
