/*
 * Sets up the WaitingToRetry state of the connection state machine. When invoked with that state's
 * definition builder, it registers one handler for retry events and one for terminate-connection
 * events.
 */
package com.teltevia.bumblebeecode.code.internal.connection

import com.teltevia.bumblebeecode.code.StateMachine

internal class ConnectionStateManagerStateMachineClosure1x4(
    private val stateManager: Connection.StateManager
) : (StateMachine.GraphBuilder<MachineState, MachineEvent, SideEffect>.StateDefinitionBuilder<MachineState.WaitingToRetry>) -> Unit {

    override fun invoke(state: StateMachine.GraphBuilder<MachineState, MachineEvent, SideEffect>.StateDefinitionBuilder<MachineState.WaitingToRetry>) {
        // Each handler gets both the state manager and this state's builder.
        val onRetry = ConnectionStateManagerStateMachineClosure1x4x1(stateManager, state)
        // Matching is by event class, so any OnRetry or TerminateConnection event reaches its
        // handler.
        state.on(
            StateMachine.Matcher.any(MachineEvent.OnRetry::class.java),
            onRetry
        )
        val onTerminate = ConnectionStateManagerStateMachineClosure1x4x2(stateManager, state)
        state.on(
            StateMachine.Matcher.any(MachineEvent.OnConnectionEvent.TerminateConnection::class.java),
            onTerminate
        )
    }
}
