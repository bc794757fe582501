/*
 * Sets up the handlers of the Connected state. The webSocketClosing, webSocketClosed and
 * webSocketTerminate events share one rule. Each is ignored while manager.isRetrying is set.
 * Otherwise the backoff delay at index 0 either closes the socket and moves to
 * Disconnected(false), or schedules a retry and moves to WaitingToRetry with count 0. A
 * TerminateConnection event closes the socket and goes to Disconnected(false) without checking
 * isRetrying or the backoff strategy.
 */
package com.teltevia.bumblebeecode.code.internal.connection

import com.teltevia.bumblebeecode.Bumblebee
import com.teltevia.bumblebeecode.code.ShutdownReason
import com.teltevia.bumblebeecode.code.StateMachine

class ConnectionStateManagerStateMachineClosure1x3(private val manager: Connection.StateManager) :
    (StateMachine.GraphBuilder<MachineState, MachineEvent, SideEffect>.StateDefinitionBuilder<MachineState.Connected>) -> Unit {

    override fun invoke(state: StateMachine.GraphBuilder<MachineState, MachineEvent, SideEffect>.StateDefinitionBuilder<MachineState.Connected>) {
        with(state) {
            on(manager.webSocketClosing()) { connected, _ ->
                if (manager.isRetrying) {
                    dontTransition(connected)
                } else {
                    Bumblebee.log.log("Bumblebee", "Socket状态： 链接成功 -> 正在关闭，转重连")
                    // Index 0 is used instead of a stored count, so every drop from a working
                    // connection restarts the backoff at its first delay.
                    val duration = manager.backoffStrategy.backoffDurationMillisAt(0)
                    if (duration == -1L) {
                        Bumblebee.log.log("Bumblebee", "Socket状态： 重连取消，转断开")
                        connected.session.webSocket.close(ShutdownReason.ACTIVELY)
                        transitionTo(connected, MachineState.Disconnected(false))
                    } else {
                        manager.scheduleRetry(duration)
                        // The count of 0 becomes 1 when the retry fires, because the OnRetry
                        // handler enters Connecting with retryCount + 1.
                        transitionTo(connected, MachineState.WaitingToRetry(connected.session, 0, duration))
                    }
                }
            }

            // Handled the same way as closing, with the backoff restarting at index 0 and the same
            // two outcomes.
            on(manager.webSocketClosed()) { connected, _ ->
                if (manager.isRetrying) {
                    dontTransition(connected)
                } else {
                    Bumblebee.log.log("Bumblebee", "Socket状态： 链接成功 -> 已经关闭，转重连")
                    val duration = manager.backoffStrategy.backoffDurationMillisAt(0)
                    if (duration == -1L) {
                        Bumblebee.log.log("Bumblebee", "Socket状态： 重连取消，转断开")
                        connected.session.webSocket.close(ShutdownReason.ACTIVELY)
                        transitionTo(connected, MachineState.Disconnected(false))
                    } else {
                        manager.scheduleRetry(duration)
                        transitionTo(connected, MachineState.WaitingToRetry(connected.session, 0, duration))
                    }
                }
            }

            // Handled the same way as closing and closed, so all three socket events lead to the
            // same states.
            on(manager.webSocketTerminate()) { connected, _ ->
                if (manager.isRetrying) {
                    dontTransition(connected)
                } else {
                    Bumblebee.log.log("Bumblebee", "Socket状态： 链接成功 -> 链接终止，转重连")
                    val duration = manager.backoffStrategy.backoffDurationMillisAt(0)
                    if (duration == -1L) {
                        Bumblebee.log.log("Bumblebee", "Socket状态： 重连取消，转断开")
                        connected.session.webSocket.close(ShutdownReason.ACTIVELY)
                        transitionTo(connected, MachineState.Disconnected(false))
                    } else {
                        manager.scheduleRetry(duration)
                        transitionTo(connected, MachineState.WaitingToRetry(connected.session, 0, duration))
                    }
                }
            }

            on<MachineEvent.OnConnectionEvent.TerminateConnection> { connected, _ ->
                Bumblebee.log.log("Bumblebee", "Socket状态： 链接成功 -> 主动关闭，断开中")
                // Unlike the three socket events, this path skips both the isRetrying check and
                // the backoff, so a requested shutdown never turns into a retry.
                connected.session.webSocket.close(ShutdownReason.ACTIVELY)
                transitionTo(connected, MachineState.Disconnected(false))
            }
        }
    }
}
