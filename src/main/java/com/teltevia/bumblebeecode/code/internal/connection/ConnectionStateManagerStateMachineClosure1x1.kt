/*
 * Defines the Disconnected state: StartedConnection makes the manager create a fresh socket
 * session and moves to Connecting with a retry count of 0.
 */
package com.teltevia.bumblebeecode.code.internal.connection

import com.teltevia.bumblebeecode.Bumblebee
import com.teltevia.bumblebeecode.code.StateMachine

/**
 * Defines the Disconnected state: a start request opens a new socket and moves to Connecting.
 */
class ConnectionStateManagerStateMachineClosure1x1(private val manager: Connection.StateManager) :
    (StateMachine.GraphBuilder<MachineState, MachineEvent, SideEffect>.StateDefinitionBuilder<MachineState.Disconnected>) -> Unit {

    override fun invoke(state: StateMachine.GraphBuilder<MachineState, MachineEvent, SideEffect>.StateDefinitionBuilder<MachineState.Disconnected>) {
        with(state) {
            on<MachineEvent.OnConnectionEvent.StartedConnection> { disconnected, _ ->
                Bumblebee.log.log("Bumblebee", "Socket状态： 断开 -> 开始链接")
                // createWebSocket runs before the transition, so the new session is already active
                // and its collector launched when the state becomes Connecting.
                transitionTo(disconnected, MachineState.Connecting(manager.createWebSocket(), 0))
            }
        }
    }
}
