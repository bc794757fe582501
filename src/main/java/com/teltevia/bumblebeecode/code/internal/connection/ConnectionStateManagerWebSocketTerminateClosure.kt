/*
 * Predicate that returns true only when a wrapped WebSocket event carries OnTerminate, and false
 * for any other inner event.
 */
package com.teltevia.bumblebeecode.code.internal.connection

import com.teltevia.bumblebeecode.code.WebSocket

internal object ConnectionStateManagerWebSocketTerminateClosure : (MachineEvent.OnWebSocket.Event<*>) -> Boolean {

    override fun invoke(event: MachineEvent.OnWebSocket.Event<*>): Boolean {
        return event.event is WebSocket.Event.OnTerminate
    }
}
