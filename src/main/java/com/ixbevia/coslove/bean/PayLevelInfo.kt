/*
 * Holds a pay level's three icon URLs and chat bubble, with equality and hashing over all four
 * properties.
 */
package com.ixbevia.coslove.bean

import com.alibaba.fastjson.JSON

data class PayLevelInfo(
    var circleIcon: String? = null,
    var icon: String? = null,
    var squareIcon: String? = null,
    var chatBubble: ChatBubble? = null
){
    override fun toString(): String {
        // fastjson writes the whole bean as JSON text, nested chatBubble included, instead of the
        // data class default form.
        return JSON.toJSONString(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PayLevelInfo

        if (circleIcon != other.circleIcon) return false
        if (icon != other.icon) return false
        if (squareIcon != other.squareIcon) return false
        if (chatBubble != other.chatBubble) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null property adds 0, and each step multiplies by 31, so the order of the
        // properties affects the hash.
        var result = circleIcon?.hashCode() ?: 0
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (squareIcon?.hashCode() ?: 0)
        result = 31 * result + (chatBubble?.hashCode() ?: 0)
        return result
    }
}
