/*
 * Holds one chat message as a mutable data class that is Serializable, so it can be stored or
 * passed whole; response and isResend default to false.
 */
package com.ixbevia.coslove.bean

import java.io.Serializable

data class SendMsgInfo(
    var timestamp: Long,
    var msgId: String,
    var role: String,
    var content: String,
    var send: Boolean,
    var response: Boolean = false,
    var isResend: Boolean = false
): Serializable
