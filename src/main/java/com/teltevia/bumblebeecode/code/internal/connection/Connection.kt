/*
 * Puts a small API in front of a connection state machine. startForever and shutdown pass
 * connection events to StateManager, send forwards a frame only while the state is Connected, and
 * observeEvent exposes the shared flow of handled events. StateManager owns the socket factory,
 * the coroutine scope, the current session and the retry timer. Events from callers, socket
 * collectors and retry timers all pass through handleEvent under one lock, so the machine sees
 * them one at a time. The per-state handlers are separate closure classes that call back into
 * createWebSocket, scheduleRetry and cancelRetry.
 */
package com.teltevia.bumblebeecode.code.internal.connection

import com.teltevia.bumblebeecode.Bumblebee
import com.teltevia.bumblebeecode.code.Message
import com.teltevia.bumblebeecode.code.StateMachine
import com.teltevia.bumblebeecode.code.WebSocket
import com.teltevia.bumblebeecode.code.retry.BackoffStrategy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * One logical connection to the server: the state machine in [StateManager] opens sockets from
 * the factory, reconnects under the backoff strategy and publishes every event it handles.
 */
class Connection(val stateManager: StateManager) {

    /** Starts connecting; reconnects keep going until [shutdown]. */
    fun startForever() {
        // Goes through handleEvent, so observers see the event before the machine does; from
        // Disconnected this creates a socket and moves to Connecting.
        stateManager.handleEvent(MachineEvent.OnConnectionEvent.StartedConnection)
    }

    /** Closes the socket and stops reconnecting. */
    fun shutdown() {
        stateManager.handleEvent(MachineEvent.OnConnectionEvent.TerminateConnection)
    }

    /** Every event the machine handles, socket events and state changes alike. */
    fun observeEvent(): Flow<MachineEvent> = stateManager.events

    /** Sends over the current socket; false unless connected. */
    fun send(message: Message): Boolean {
        // Only a Connected state carries a session whose socket takes frames; every other state
        // returns false without touching a socket.
        return when (val state = stateManager.state) {
            is MachineState.Connected -> state.session.webSocket.send(message)
            else -> false
        }
    }

    /**
     * Holds the machine together with what its handlers need: the factory for new sockets, the
     * backoff strategy, and the scope in which socket collectors and retry timers run.
     */
    class StateManager(
        private val webSocketFactory: WebSocket.Factory,
        val backoffStrategy: BackoffStrategy,
        private val scope: CoroutineScope
    ) {
        /** True from scheduling a retry until the retried attempt starts connecting. */
        @Volatile
        var isRetrying = false

        /**
         * Extra buffer of 256 with DROP_OLDEST means tryEmit never suspends or fails inside the
         * lock; a slow observer loses the oldest events, and with no observers events are not kept
         * at all.
         */
        private val eventFlow = MutableSharedFlow<MachineEvent>(
            extraBufferCapacity = 256,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
        internal val events: Flow<MachineEvent> = eventFlow.asSharedFlow()

        /**
         * One monitor for activeSession, sessionJob and every machine transition.
         */
        private val lock = Any()
        /**
         * The only session whose socket events reach the machine; assigning a new one makes the
         * previous socket's later events be ignored.
         */
        private var activeSession: Session? = null
        private var sessionJob: Job? = null
        private var retryJob: Job? = null

        /**
         * The machine starts in Disconnected; each state handler and the transition listener get
         * this manager, so they can open sockets and schedule or cancel retries.
         */
        private val stateMachine = StateMachine.create<MachineState, MachineEvent, SideEffect> {
            initialState(MachineState.Disconnected())
            state<MachineState.Disconnected>(ConnectionStateManagerStateMachineClosure1x1(this@StateManager))
            state<MachineState.Connecting>(ConnectionStateManagerStateMachineClosure1x2(this@StateManager))
            state<MachineState.Connected>(ConnectionStateManagerStateMachineClosure1x3(this@StateManager))
            state<MachineState.WaitingToRetry>(ConnectionStateManagerStateMachineClosure1x4(this@StateManager))
            onTransition(ConnectionStateManagerStateMachineClosure1x5(this@StateManager))
        }

        val state: MachineState
            get() = stateMachine.state

        /** Publishes [event] to the observers of the connection. */
        fun eventProcessor(event: MachineEvent) {
            // The result of tryEmit is not checked; with DROP_OLDEST it cannot report a full
            // buffer.
            eventFlow.tryEmit(event)
        }

        /**
         * Publishing comes before the transition, so observers get every event whether or not the
         * current state reacts to it.
         */
        fun handleEvent(event: MachineEvent) {
            synchronized(lock) {
                eventProcessor(event)
                stateMachine.transition(event)
            }
        }

        /**
         * Creates a socket and feeds its events into the machine. Events of a socket that has
         * since been replaced are dropped.
         */
        fun createWebSocket(): Session {
            val session = Session(webSocketFactory.create())
            // Cancelling the old collector ends its open flow; for OkHttpWebSocket that runs
            // awaitClose, which cancels the old socket.
            sessionJob?.cancel()
            activeSession = session
            // The collector body takes the lock and then handleEvent takes it again; JVM
            // synchronized is reentrant, so this does not deadlock.
            sessionJob = scope.launch {
                session.webSocket.open().collect { event ->
                    synchronized(lock) {
                        // Identity check: a late event from a socket replaced by a newer
                        // createWebSocket call, such as its OnConnectionClosed, is dropped and
                        // cannot move the machine.
                        if (activeSession === session) {
                            handleEvent(MachineEvent.OnWebSocket.Event(event))
                        }
                    }
                }
            }
            return session
        }

        /**
         * The flag is set before the timer is launched; any pending timer is cancelled and
         * replaced, and duration is in milliseconds, as delay takes it.
         */
        fun scheduleRetry(duration: Long) {
            isRetrying = true
            retryJob?.cancel()
            retryJob = scope.launch {
                delay(duration)
                Bumblebee.log.log("Bumblebee", "Socket状态： 等待${duration}ms后重连")
                // OnRetry goes through handleEvent, so it is published and serialized under the
                // lock like any other event.
                handleEvent(MachineEvent.OnRetry)
            }
        }

        /**
         * With no timer pending this only resets the flag.
         */
        fun cancelRetry() {
            retryJob?.cancel()
            retryJob = null
            isRetrying = false
        }

        /**
         * Each matcher accepts any wrapped socket event and narrows it with its predicate object,
         * for use in the state definitions.
         */
        fun webSocketOpen() = StateMachine.Matcher.any<MachineEvent, MachineEvent.OnWebSocket.Event<*>>()
            .where(ConnectionStateManagerWebSocketOpenClosure)

        fun webSocketClosing() = StateMachine.Matcher.any<MachineEvent, MachineEvent.OnWebSocket.Event<*>>()
            .where(ConnectionStateManagerWebSocketClosingClosure)

        fun webSocketClosed() = StateMachine.Matcher.any<MachineEvent, MachineEvent.OnWebSocket.Event<*>>()
            .where(ConnectionStateManagerWebSocketClosedClosure)

        fun webSocketFailed() = StateMachine.Matcher.any<MachineEvent, MachineEvent.OnWebSocket.Event<*>>()
            .where(ConnectionStateManagerWebSocketFailedClosure)

        fun webSocketTerminate() = StateMachine.Matcher.any<MachineEvent, MachineEvent.OnWebSocket.Event<*>>()
            .where(ConnectionStateManagerWebSocketTerminateClosure)
    }
}
