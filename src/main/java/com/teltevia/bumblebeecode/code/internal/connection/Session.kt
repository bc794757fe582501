/*
 * Holds the WebSocket that the connecting, connected and retrying states carry.
 */
package com.teltevia.bumblebeecode.code.internal.connection

import com.teltevia.bumblebeecode.code.WebSocket

data class Session(
    val webSocket: WebSocket
)
