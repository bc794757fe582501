/*
 * Wraps a flow of connection states. For each state it records whether the socket is connected,
 * sets the shared connection state to connected or weak network, and emits Unit downstream.
 */
package com.ixbevia.coslove.manager.chat

import com.ixbevia.coslove.manager.chat.observer.OnNetworkChangeInfo
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.eventBus
import com.teltevia.bumblebeecode.code.internal.connection.MachineState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HMRMessageStartObserverInlinedMapClosure(private val source:Flow<MachineState>):Flow<Unit>{
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect {
            HMRMessage.isConnectOpen = it is MachineState.Connected
            KLog.i("HMRMessage", "Socket是否已经链接 = ${HMRMessage.isConnectOpen}")
            if (HMRMessage.isConnectOpen) {
                ConnectStateManager.currState = OnNetworkChangeInfo(OnNetworkChangeInfo.CONNECTED, -1)
                // Only reconnects after the first successful connection post the upload-log event;
                // the first connection just clears the flag.
                if (!HMRMessage.isFirstConnectOpen) {
                    "KEY_UPLOAD_LOG_SUCCESS".eventBus("")
                }
                if (HMRMessage.isFirstConnectOpen) { // 第一次连接成功
                    HMRMessage.isFirstConnectOpen = false
                }
            } else {
                ConnectStateManager.currState = OnNetworkChangeInfo(OnNetworkChangeInfo.WEAK_NETWORK, -1)
            }
            // Unit is emitted for every state, connected or not.
            collector.emit(Unit)
        }
    }
}
