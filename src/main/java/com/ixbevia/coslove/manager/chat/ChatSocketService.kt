/*
 * Declares the socket contract as annotated methods: start and shut down the connection, send a
 * text message, and observe incoming messages and connection-state changes as Flows. The library
 * annotations mark the role of each method.
 */
package com.ixbevia.coslove.manager.chat

import com.teltevia.bumblebeecode.code.Message
import com.teltevia.bumblebeecode.code.internal.ConnectionService
import com.teltevia.bumblebeecode.code.internal.ConnectionShutdown
import com.teltevia.bumblebeecode.code.internal.Receive
import com.teltevia.bumblebeecode.code.internal.Send
import com.teltevia.bumblebeecode.code.internal.connection.MachineState

import kotlinx.coroutines.flow.Flow

// socket接口
interface ChatSocketService {
    @ConnectionService
    fun connectionService(): Boolean

    @ConnectionShutdown
    fun connectionShutdown(): Boolean

    @Send
    fun sendMessage(message: String): Boolean

    @Receive
    fun observeText(): Flow<Message>

    @Receive
    fun observeState(): Flow<MachineState>
}
