/*
 * Sets up the handlers of the Connecting state. On entry it runs
 * ConnectionStateManagerStateMachineClosure1x2x1 with the manager, and webSocketOpen is handled by
 * ConnectionStateManagerStateMachineClosure1x2x2. A webSocketFailed event is ignored while
 * manager.isRetrying is set. Otherwise the backoff delay for the current retryCount decides the
 * outcome: the machine either closes the socket and goes to Disconnected(false), or schedules a
 * retry and waits in WaitingToRetry.
 */
package com.teltevia.bumblebeecode.code.internal.connection

import com.teltevia.bumblebeecode.Bumblebee
import com.teltevia.bumblebeecode.code.ShutdownReason
import com.teltevia.bumblebeecode.code.StateMachine

class ConnectionStateManagerStateMachineClosure1x2(private val manager: Connection.StateManager) :
    (StateMachine.GraphBuilder<MachineState, MachineEvent, SideEffect>.StateDefinitionBuilder<MachineState.Connecting>) -> Unit {

    override fun invoke(state: StateMachine.GraphBuilder<MachineState, MachineEvent, SideEffect>.StateDefinitionBuilder<MachineState.Connecting>) {
        with(state) {

            onEnter(ConnectionStateManagerStateMachineClosure1x2x1(manager))

            on(manager.webSocketOpen(), ConnectionStateManagerStateMachineClosure1x2x2(state))

            // A failure that arrives while manager.isRetrying is set leaves the state unchanged,
            // so this handler does not schedule a second retry on top of the existing one.
            on(manager.webSocketFailed()) { connecting, _ ->
                if (manager.isRetrying) {
                    dontTransition(connecting)
                } else {
                    Bumblebee.log.log("Bumblebee", "Socket状态： 正在链接 -> 链接失败，转重连，次数=${connecting.retryCount}")
                    // Example: after a drop from Connected, WaitingToRetry holds 0 and the OnRetry
                    // handler enters Connecting with 1, so a failure here asks for the delay at
                    // index 1.
                    val duration = manager.backoffStrategy.backoffDurationMillisAt(connecting.retryCount)
                    // -1 means the backoff strategy gives up reconnecting
                    if (duration == -1L) {
                        Bumblebee.log.log("Bumblebee", "Socket状态： 重连取消，转断开")
                        // The socket is closed before moving to Disconnected(false), so no session
                        // is left open once reconnecting stops.
                        connecting.session.webSocket.close(ShutdownReason.ACTIVELY)
                        transitionTo(connecting, MachineState.Disconnected(false))
                    } else {
                        // The retry is scheduled before the transition. WaitingToRetry keeps this
                        // session and count so the OnRetry handler can cancel that socket and
                        // raise the count.
                        manager.scheduleRetry(duration)
                        transitionTo(connecting, MachineState.WaitingToRetry(connecting.session, connecting.retryCount, duration))
                    }
                }
            }

        }
    }
}
