/*
 * Turns socket connection states into OnNetworkChangeInfo values and posts each accepted one as a
 * sticky event under KEY_NETWORK_CHANGE. updateState maps each MachineState shown to a netState
 * and assigns currState, whose setter does the work. A WEAK_NETWORK state starts a main-looper
 * handler loop that alternates messages 100 and 200 every five seconds and counts retries, and
 * CONNECTED cancels that loop. When the count reaches 12, the loop reports CONNECT_FAIL and then
 * drops every state but CONNECTED until tryConnect lifts the block.
 */
package com.ixbevia.coslove.manager.chat

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log

import com.ixbevia.coslove.manager.chat.observer.OnNetworkChangeInfo
import com.ixbevia.coslove.utils.kt.stickyEventBus
import com.teltevia.bumblebeecode.code.internal.connection.MachineState

object ConnectStateManager {
    const val TAG = "ConnectStateManager"

    //是否触发过弱网
    private var isHandlerWeakNetWork = false
    //是否拦截，只放行连接成功的状态
    private var interceptor = false
    private var netWorkRetryCount = 0

    private val networkHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                100 -> {
                    // Starting from WEAK_NETWORK (count 1, first 100 at 5 s), the count reaches 12
                    // on the 200 at 110 s, so failure is reported at about 115 s.
                    if (netWorkRetryCount == 12) {
                        removeCallbacksAndMessages(null)
                        currState = OnNetworkChangeInfo(OnNetworkChangeInfo.CONNECT_FAIL, -1)
                        // This is set after the assignment above so that CONNECT_FAIL itself is
                        // posted before later non-CONNECTED states are dropped.
                        interceptor = true
                        netWorkRetryCount = 0
                    } else {
                        sendEmptyMessageDelayed(200, 5 * 1000L)
                    }
                }

                200 -> {
                    netWorkRetryCount += 1
                    this.sendEmptyMessageDelayed(100, 5 * 1000L)
                }
            }
        }
    }

    var currState: OnNetworkChangeInfo = OnNetworkChangeInfo(OnNetworkChangeInfo.INIT, -1)
        set(value) {
            Log.i(TAG, "currState=${value.netState}")
            //拦截时只放行连接成功的状态
            if (interceptor) {
                if (value.netState != OnNetworkChangeInfo.CONNECTED) {
                    return
                }
                interceptor = false
            }
            field = value
            value.run {
                when (netState) {
                    OnNetworkChangeInfo.CONNECTED -> {
                        networkHandler.removeCallbacksAndMessages(null)
                        isHandlerWeakNetWork = false
                        netWorkRetryCount = 0
                    }

                    OnNetworkChangeInfo.WEAK_NETWORK -> {
                        // This return exits the whole setter, so a repeated WEAK_NETWORK is stored
                        // but neither posted nor allowed to restart the timer.
                        if (isHandlerWeakNetWork) return
                        isHandlerWeakNetWork = true
                        networkHandler.removeCallbacksAndMessages(null)
                        networkHandler.sendEmptyMessageDelayed(100, 5 * 1000L)
                        netWorkRetryCount = 1
                    }
                }
                "KEY_NETWORK_CHANGE".stickyEventBus(field)
            }

        }

    fun updateState(state: MachineState) {
        when (state) {
            is MachineState.Connected -> {
                currState = OnNetworkChangeInfo(OnNetworkChangeInfo.CONNECTED, -1)
            }

            is MachineState.Connecting -> {
                currState = OnNetworkChangeInfo(OnNetworkChangeInfo.CONNECTING, -1)
            }

            is MachineState.Disconnected -> {
                currState = OnNetworkChangeInfo(OnNetworkChangeInfo.DISCONNECTED, -1)
            }

            is MachineState.WaitingToRetry -> {
                currState = OnNetworkChangeInfo(OnNetworkChangeInfo.WEAK_NETWORK, -1)
            }

        }
    }

    //取消拦截并重新开始重试计时
    fun tryConnect() {
        interceptor = false
        // After a failure the count is 0, so this 200 makes it 1 and posts 100 five seconds later,
        // and the full cycle runs again.
        networkHandler.sendEmptyMessage(200)
    }
}
