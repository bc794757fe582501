package com.teltevia.bumblebeecode.code.internal.connection

import com.teltevia.bumblebeecode.Bumblebee

/**
 * Entering Connecting ends any pending retry, so the failure handlers of the new attempt may
 * schedule the next one.
 */
class ConnectionStateManagerStateMachineClosure1x2x1(private val manager: Connection.StateManager) :
    (MachineState.Connecting, MachineEvent) -> Unit {

    override fun invoke(connecting: MachineState.Connecting, event: MachineEvent) {
        manager.isRetrying = false
        Bumblebee.log.log("Bumblebee", "Socket状态： 正在链接，次数=${connecting.retryCount}")
    }
}
