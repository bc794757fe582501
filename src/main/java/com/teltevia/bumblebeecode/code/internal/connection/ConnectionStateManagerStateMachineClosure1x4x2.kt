/*
 * Handles TerminateConnection while the machine is in WaitingToRetry. The socket of the waiting
 * session is cancelled, the retry set by scheduleRetry is cancelled through the manager, and the
 * machine goes to Disconnected(false).
 */
package com.teltevia.bumblebeecode.code.internal.connection

import com.teltevia.bumblebeecode.Bumblebee
import com.teltevia.bumblebeecode.code.StateMachine

class ConnectionStateManagerStateMachineClosure1x4x2(
    private val manager: Connection.StateManager,
    private val state: StateMachine.GraphBuilder<MachineState, MachineEvent, SideEffect>.StateDefinitionBuilder<MachineState.WaitingToRetry>) :
    (MachineState.WaitingToRetry, MachineEvent.OnConnectionEvent.TerminateConnection) -> StateMachine.Graph.State.TransitionTo<MachineState, SideEffect> {

    override fun invoke(waiting: MachineState.WaitingToRetry, event: MachineEvent.OnConnectionEvent.TerminateConnection): StateMachine.Graph.State.TransitionTo<MachineState, SideEffect> {
        waiting.session.webSocket.cancel()
        Bumblebee.log.log("Bumblebee", "Socket状态： 重连中 -> 主动关闭，取消重连，取消 socket")
        // Without this call, the delay scheduled when the machine entered WaitingToRetry would
        // still be pending after it reaches Disconnected.
        manager.cancelRetry()
        return state.transitionTo(waiting, MachineState.Disconnected(false))
    }
}
