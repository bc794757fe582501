/*
 * Listens to state-machine transitions, logs each real state change and feeds it back to the state
 * manager as an OnStateChange event.
 */
package com.teltevia.bumblebeecode.code.internal.connection

import com.teltevia.bumblebeecode.Bumblebee
import com.teltevia.bumblebeecode.code.StateMachine

internal class ConnectionStateManagerStateMachineClosure1x5(private val stateManager: Connection.StateManager) : (StateMachine.Transition<out MachineState, out MachineEvent, SideEffect>) -> Unit {

    override fun invoke(transition: StateMachine.Transition<out MachineState, out MachineEvent, SideEffect>) {
        // Skips invalid transitions and transitions that keep the same state, so no change event
        // is sent for them.
        if (transition is StateMachine.Transition.Valid<*, *, *> && transition.fromState != transition.toState) {
            Bumblebee.log.log("Bumblebee", "Socket状态变更 state = ${stateManager.state}")
            stateManager.eventProcessor(MachineEvent.OnStateChange(stateManager.state))
        }
    }
}
