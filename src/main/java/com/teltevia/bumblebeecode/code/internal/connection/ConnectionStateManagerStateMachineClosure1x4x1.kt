/*
 * Handles OnRetry while the machine is in WaitingToRetry. The socket of the waiting session is
 * cancelled first, then the manager creates a new session. The machine then moves to Connecting
 * with retryCount raised by one, for example from 0 to 1.
 */
package com.teltevia.bumblebeecode.code.internal.connection

import com.teltevia.bumblebeecode.Bumblebee
import com.teltevia.bumblebeecode.code.StateMachine

class ConnectionStateManagerStateMachineClosure1x4x1(
    private val manager: Connection.StateManager,
    private val state: StateMachine.GraphBuilder<MachineState, MachineEvent, SideEffect>.StateDefinitionBuilder<MachineState.WaitingToRetry>) :
    (MachineState.WaitingToRetry, MachineEvent.OnRetry) -> StateMachine.Graph.State.TransitionTo<MachineState, SideEffect> {

    override fun invoke(waiting: MachineState.WaitingToRetry, event: MachineEvent.OnRetry): StateMachine.Graph.State.TransitionTo<MachineState, SideEffect> {
        // Cancelling before createWebSocket means the old socket is not left running beside the
        // new session.
        waiting.session.webSocket.cancel()
        Bumblebee.log.log("Bumblebee", "Socket状态： 重连中 先取消当前 socket")
        val newWebSocketSession = manager.createWebSocket()
        return state.transitionTo(waiting, MachineState.Connecting(newWebSocketSession, waiting.retryCount + 1))
    }
}
