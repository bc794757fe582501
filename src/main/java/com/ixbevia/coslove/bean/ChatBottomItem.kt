/*
 * Describes one bottom item: optional title, icon resource id and red-dot flag.
 */
package com.ixbevia.coslove.bean

data class ChatBottomItem(
    var title: String? = null,
    var iconRes:Int = 0,
    var isShowRedDot:Boolean = false
)
