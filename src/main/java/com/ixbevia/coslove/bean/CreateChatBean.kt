/*
 * Holds a single nullable chat ID that defaults to null.
 */
package com.ixbevia.coslove.bean

data class CreateChatBean(
    val chatId: String? = null
)
