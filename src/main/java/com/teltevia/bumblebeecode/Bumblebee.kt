package com.teltevia.bumblebeecode

import com.teltevia.bumblebeecode.code.Message
import com.teltevia.bumblebeecode.code.WebSocket
import com.teltevia.bumblebeecode.code.internal.ConnectionService
import com.teltevia.bumblebeecode.code.internal.ConnectionShutdown
import com.teltevia.bumblebeecode.code.internal.Receive
import com.teltevia.bumblebeecode.code.internal.Send
import com.teltevia.bumblebeecode.code.internal.connection.Connection
import com.teltevia.bumblebeecode.code.internal.connection.MachineEvent
import com.teltevia.bumblebeecode.code.internal.connection.MachineState
import com.teltevia.bumblebeecode.code.retry.BackoffStrategy
import com.teltevia.bumblebeecode.code.retry.ExponentialBackoffStrategy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy
import java.lang.reflect.WildcardType

/**
 * Turns an annotated service interface into calls on one WebSocket [Connection]:
 * [ConnectionService] connects, [ConnectionShutdown] disconnects, [Send] writes its argument as a
 * frame and [Receive] methods return a Flow of incoming messages or connection states.
 */
class Bumblebee private constructor(private val connection: Connection) {

    /** The current connection state. */
    val state: MachineState
        get() = connection.stateManager.state

    @Suppress("UNCHECKED_CAST")
    fun <T> create(service: Class<T>): T {
        // Proxy can implement interfaces only; this check reports the case with a clear message.
        require(service.isInterface) { "Service declarations must be interfaces." }
        return Proxy.newProxyInstance(service.classLoader, arrayOf(service), ServiceHandler()) as T
    }

    inline fun <reified T> create(): T = create(T::class.java)

    private inner class ServiceHandler : InvocationHandler {
        override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
            // Object methods are answered here without touching the connection. equals is identity
            // and hashCode matches it, so proxies work as map keys.
            if (method.declaringClass == Any::class.java) {
                return when (method.name) {
                    "equals" -> proxy === args?.getOrNull(0)
                    "hashCode" -> System.identityHashCode(proxy)
                    "toString" -> "Bumblebee service ${proxy.javaClass.interfaces.firstOrNull()?.name}"
                    else -> method.invoke(this, *(args ?: emptyArray()))
                }
            }
            return when {
                method.isAnnotationPresent(ConnectionService::class.java) -> {
                    // Connect and shutdown always return true; a method declared void ignores it.
                    connection.startForever()
                    true
                }

                method.isAnnotationPresent(ConnectionShutdown::class.java) -> {
                    connection.shutdown()
                    true
                }

                // A method with several annotations is handled by the first match in this order.
                method.isAnnotationPresent(Send::class.java) -> send(method, args)
                method.isAnnotationPresent(Receive::class.java) -> receive(method)
                else -> throw IllegalArgumentException("Method ${method.name} has no Bumblebee annotation")
            }
        }

        private fun send(method: Method, args: Array<out Any?>?): Boolean {
            // args is null for a method with no parameters, so this one check rejects both none
            // and many.
            require(args?.size == 1) { "@Send method ${method.name} must take exactly one argument" }
            val message = when (val value = args!![0]) {
                is Message -> value
                is String -> Message.Text(value)
                is ByteArray -> Message.Bytes(value)
                // A null argument sends nothing and reports false.
                null -> return false
                else -> Message.Text(value.toString())
            }
            val result = connection.send(message)
            log.log(TAG, "send result = $result, message = $message")
            return result
        }

        private fun receive(method: Method): Flow<*> {
            // Only the raw return type is checked here; the element type is checked in
            // receiveType.
            require(Flow::class.java.isAssignableFrom(method.returnType)) {
                "@Receive method ${method.name} must return a Flow"
            }
            val events = connection.observeEvent()
            val received = events.filterIsInstance<MachineEvent.OnWebSocket.Event<*>>()
                .map { it.event }
                .filterIsInstance<WebSocket.Event.OnMessageReceived>()
                .map { it.message }
            return when (val type = receiveType(method)) {
                // Flow<MachineState> emits state changes rather than messages.
                MachineState::class.java -> events.filterIsInstance<MachineEvent.OnStateChange<*>>().map { it.state }
                // Flow<String> drops binary frames, and Flow<ByteArray> drops text frames.
                String::class.java -> received.mapNotNull { (it as? Message.Text)?.value }
                ByteArray::class.java -> received.mapNotNull { (it as? Message.Bytes)?.value }
                // A null type means a raw Flow, which gets every message.
                Message::class.java, null -> received
                else -> throw IllegalArgumentException("@Receive method ${method.name} cannot emit $type")
            }
        }

        private fun receiveType(method: Method): Class<*>? {
            // A raw Flow carries no type argument and resolves to null.
            val returnType = method.genericReturnType as? ParameterizedType ?: return null
            var argument = returnType.actualTypeArguments.firstOrNull()
            // A wildcard such as Flow<? extends Message> resolves to its upper bound, Message.
            if (argument is WildcardType) {
                argument = argument.upperBounds.firstOrNull()
            }
            return when (argument) {
                is Class<*> -> argument
                is ParameterizedType -> argument.rawType as? Class<*>
                else -> null
            }
        }
    }

    class Builder {
        private var webSocketFactory: WebSocket.Factory? = null
        private var backoffStrategy: BackoffStrategy = ExponentialBackoffStrategy(1000L, 30_000L)
        private var scope: CoroutineScope? = null

        fun webSocketFactory(factory: WebSocket.Factory) = apply { webSocketFactory = factory }

        fun backoffStrategy(strategy: BackoffStrategy) = apply { backoffStrategy = strategy }

        /** Scope running the sockets and the retry timers; a background scope by default. */
        fun scope(scope: CoroutineScope) = apply { this.scope = scope }

        fun build(): Bumblebee {
            // build throws IllegalArgumentException when no factory was given.
            val factory = requireNotNull(webSocketFactory) { "webSocketFactory is required" }
            // SupervisorJob keeps one failed child coroutine from cancelling the others in this
            // scope.
            val runScope = scope ?: CoroutineScope(SupervisorJob() + Dispatchers.IO)
            return Bumblebee(Connection(Connection.StateManager(factory, backoffStrategy, runScope)))
        }
    }

    companion object {
        private const val TAG = "Bumblebee"

        /**
         * Shared by every Bumblebee instance; assigning it sends all their logging to the new
         * Logger.
         */
        @JvmStatic
        var log: Logger = Logger.ANDROID
    }
}
