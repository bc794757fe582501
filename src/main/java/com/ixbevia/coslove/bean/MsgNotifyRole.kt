/*
 * Holds the fixed role string "notify" used for notification messages.
 */
package com.ixbevia.coslove.bean

object MsgNotifyRole {

    const val role: String = "notify"
}
