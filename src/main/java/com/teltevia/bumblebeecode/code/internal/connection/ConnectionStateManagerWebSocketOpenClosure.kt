/*
 * Predicate that returns true only when a wrapped WebSocket event carries OnConnectionOpened, and
 * false for any other inner event.
 */
package com.teltevia.bumblebeecode.code.internal.connection

import com.teltevia.bumblebeecode.code.WebSocket

internal object ConnectionStateManagerWebSocketOpenClosure : (MachineEvent.OnWebSocket.Event<*>) -> Boolean {

    override fun invoke(web: MachineEvent.OnWebSocket.Event<*>): Boolean {
        return web.event is WebSocket.Event.OnConnectionOpened
    }
}
