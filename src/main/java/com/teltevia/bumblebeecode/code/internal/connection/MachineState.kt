/*
 * Lists the connection state machine's states. Each state except Disconnected carries the Session
 * with its WebSocket, and both retry-related states track the attempt count.
 */
package com.teltevia.bumblebeecode.code.internal.connection

sealed class MachineState {

    data class WaitingToRetry(
        internal val session: Session,
        val retryCount: Int,
        val retryInMillis: Long
    ) : MachineState()

    data class Connecting(
        internal val session: Session,
        val retryCount: Int
    ) : MachineState()

    data class Connected(
        internal val session: Session
    ) : MachineState()

    /**
     * Builds with openConnect set to true unless a value is passed.
     */
    data class Disconnected(
        internal val openConnect: Boolean = true
    ) : MachineState()
}
