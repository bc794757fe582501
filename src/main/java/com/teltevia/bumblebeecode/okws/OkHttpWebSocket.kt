/*
 * Adapts OkHttp's listener callbacks to a cold Flow of WebSocket events. Collecting open starts
 * one OkHttp socket, each callback becomes one event, and onClosed or onFailure close the channel
 * so the flow completes. send, close and cancel act on the socket stored by open and return false
 * or do nothing before open has been collected. A second collection would overwrite the stored
 * socket, so the factory makes a new instance for each attempt.
 */
package com.teltevia.bumblebeecode.okws

import com.teltevia.bumblebeecode.code.Message
import com.teltevia.bumblebeecode.code.ShutdownReason
import com.teltevia.bumblebeecode.code.WebSocket
import com.teltevia.bumblebeecode.okws.request.RequestFactory
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.channels.Channel
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.WebSocketListener
import okio.ByteString
import okio.ByteString.Companion.toByteString

/**
 * [WebSocket] over an OkHttp WebSocket. Each instance is one connection attempt, opened with a
 * fresh request from [requestFactory] when [open] is collected.
 */
class OkHttpWebSocket(
    private val okHttpClient: OkHttpClient,
    private val requestFactory: RequestFactory
) : WebSocket {

    /**
     * Written in the collecting coroutine and read by send, close and cancel from other threads;
     * null until open is collected.
     */
    @Volatile
    private var webSocket: okhttp3.WebSocket? = null

    /**
     * Set once onOpen fires and never reset; it decides whether a later failure becomes
     * OnTerminate or OnConnectionFailed.
     */
    @Volatile
    private var isOpened = false

    override fun open(): Flow<WebSocket.Event> = callbackFlow {
        val listener = object : WebSocketListener() {
            override fun onOpen(webSocket: okhttp3.WebSocket, response: Response) {
                isOpened = true
                // trySendBlocking would block this OkHttp callback thread only on a full channel,
                // which the unlimited buffer applied to the flow avoids.
                trySendBlocking(WebSocket.Event.OnConnectionOpened(webSocket))
            }

            override fun onMessage(webSocket: okhttp3.WebSocket, text: String) {
                trySendBlocking(WebSocket.Event.OnMessageReceived(Message.Text(text)))
            }

            override fun onMessage(webSocket: okhttp3.WebSocket, bytes: ByteString) {
                trySendBlocking(WebSocket.Event.OnMessageReceived(Message.Bytes(bytes.toByteArray())))
            }

            override fun onClosing(webSocket: okhttp3.WebSocket, code: Int, reason: String) {
                trySendBlocking(WebSocket.Event.OnConnectionClosing(ShutdownReason(code, reason)))
            }

            override fun onClosed(webSocket: okhttp3.WebSocket, code: Int, reason: String) {
                trySendBlocking(WebSocket.Event.OnConnectionClosed(ShutdownReason(code, reason)))
                // Closing the channel lets the flow complete after the buffered events are
                // delivered, and then awaitClose runs.
                channel.close()
            }

            override fun onFailure(webSocket: okhttp3.WebSocket, t: Throwable, response: Response?) {
                // A socket that was up and broke off is a termination; one that never opened failed.
                val event = if (isOpened) WebSocket.Event.OnTerminate(t) else WebSocket.Event.OnConnectionFailed(t)
                trySendBlocking(event)
                // No onClosed follows a failure, so the channel is closed here as well.
                channel.close()
            }
        }
        // A new request is built from requestFactory on every collection.
        webSocket = okHttpClient.newWebSocket(requestFactory.createRequest(), listener)
        // Runs when the collector is cancelled or the channel has been closed; cancel drops the
        // socket without a close handshake.
        awaitClose {
            webSocket?.cancel()
        }
    }.buffer(Channel.UNLIMITED)

    /**
     * The result is OkHttp's own, which is false once the socket is closing or closed.
     */
    override fun send(message: Message): Boolean {
        val socket = webSocket ?: return false
        return when (message) {
            is Message.Text -> socket.send(message.value)
            is Message.Bytes -> socket.send(message.value.toByteString())
        }
    }

    /**
     * OkHttp returns false when a close was already started; the outcome arrives later through
     * onClosing and onClosed.
     */
    override fun close(shutdownReason: ShutdownReason): Boolean {
        val socket = webSocket ?: return false
        return socket.close(shutdownReason.code, shutdownReason.reason)
    }

    override fun cancel() {
        webSocket?.cancel()
    }

    /**
     * Creates one [OkHttpWebSocket] per connection attempt, all sharing [okHttpClient].
     */
    class Factory(
        private val okHttpClient: OkHttpClient,
        private val requestFactory: RequestFactory
    ) : WebSocket.Factory {
        /**
         * Every call returns a new instance, so each attempt has its own socket and isOpened flag.
         */
        override fun create(): WebSocket = OkHttpWebSocket(okHttpClient, requestFactory)
    }
}
