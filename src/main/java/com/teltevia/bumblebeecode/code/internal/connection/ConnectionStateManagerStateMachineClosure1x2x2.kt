/*
 * Handles the wrapped socket event that the Connecting state matches, moving to Connected with the
 * same session, so the socket that opened is the one send uses.
 */
package com.teltevia.bumblebeecode.code.internal.connection

import com.teltevia.bumblebeecode.Bumblebee
import com.teltevia.bumblebeecode.code.StateMachine

/**
 * Handles the socket opening while connecting: the same session becomes the connected one.
 */
class ConnectionStateManagerStateMachineClosure1x2x2(
    private val state: StateMachine.GraphBuilder<MachineState, MachineEvent, SideEffect>.StateDefinitionBuilder<MachineState.Connecting>) :
    (MachineState.Connecting, MachineEvent.OnWebSocket.Event<*>) -> StateMachine.Graph.State.TransitionTo<MachineState, SideEffect> {

    override fun invoke(connecting: MachineState.Connecting, event: MachineEvent.OnWebSocket.Event<*>): StateMachine.Graph.State.TransitionTo<MachineState, SideEffect> {
        Bumblebee.log.log("Bumblebee", "Socket状态： 正在链接 -> 链接成功")
        // Reusing connecting.session keeps it identical to activeSession, so this socket's later
        // events still pass the identity check in createWebSocket.
        return state.transitionTo(connecting, MachineState.Connected(connecting.session))
    }
}
