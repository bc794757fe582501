/*
 * Defines the events the connection state machine reacts to: start and stop requests, wrapped
 * WebSocket events, state-change notices and retry signals.
 */
package com.teltevia.bumblebeecode.code.internal.connection

import com.teltevia.bumblebeecode.code.WebSocket

sealed class MachineEvent {

    sealed class OnConnectionEvent : MachineEvent() {

        object StartedConnection : OnConnectionEvent()

        object TerminateConnection : OnConnectionEvent()
    }

    sealed class OnWebSocket : MachineEvent() {

        /**
         * The type parameter keeps the concrete WebSocket event, so predicates can test
         * event.event by type.
         */
        data class Event<T : WebSocket.Event>(val event: T) : OnWebSocket()
    }


    data class OnStateChange<T : MachineState>(val state: T) : MachineEvent()

    object OnRetry : MachineEvent()
}
