package com.teltevia.bumblebeecode.code

import kotlinx.coroutines.flow.Flow

/**
 * One WebSocket connection attempt. [open] starts it and reports what happens to it until it ends.
 */
interface WebSocket {

    /**
     * Opens the connection when collected and emits its events; the flow completes once the
     * connection is closed, has failed or was cancelled.
     */
    fun open(): Flow<Event>

    /**
     * Queues a frame; false when the connection is not open or is closing.
     */
    fun send(message: Message): Boolean

    /**
     * Starts a graceful close with [shutdownReason]; false when a close had already started.
     */
    fun close(shutdownReason: ShutdownReason): Boolean

    /**
     * Drops the connection at once without a close handshake.
     */
    fun cancel()

    sealed class Event {
        data class OnConnectionOpened(val webSocket: Any) : Event()

        data class OnMessageReceived(val message: Message) : Event()

        data class OnConnectionClosing(val shutdownReason: ShutdownReason) : Event()

        data class OnConnectionClosed(val shutdownReason: ShutdownReason) : Event()

        /** The connection could not be established. */
        data class OnConnectionFailed(val throwable: Throwable) : Event()

        /** An open connection broke off without a close handshake (network loss, ping timeout). */
        data class OnTerminate(val throwable: Throwable) : Event()
    }

    interface Factory {
        fun create(): WebSocket
    }
}
