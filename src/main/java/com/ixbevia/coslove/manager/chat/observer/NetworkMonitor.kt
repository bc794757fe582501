/*
 * Turns Android connectivity broadcasts into an OnNetworkChangeInfo stored in
 * ConnectStateManager.currState. onReceive reads the active network on each broadcast and
 * classifies it as DISCONNECTED, CONNECTED or CONNECTING. It uses the shared isNetworkError flag
 * to notice the first connect after a loss.
 */
package com.ixbevia.coslove.manager.chat.observer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.ixbevia.coslove.manager.GlobalActivityManager
import com.ixbevia.coslove.manager.chat.ConnectStateManager
import com.ixbevia.coslove.utils.KLog

class NetworkMonitor : BroadcastReceiver() {

    companion object {
        /**
         * Shared by all receiver instances; set on any disconnect and cleared on the next connect.
         */
        var isNetworkError: Boolean = false
    }

    /**
     * Looked up on every access; a failed lookup or cast yields null, which onReceive treats as no
     * network.
     */
    private val connectivityManager: ConnectivityManager?
        get() {
            return try {
               GlobalActivityManager.application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            } catch (ex: Exception) {
                null
            }
        }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (ConnectivityManager.CONNECTIVITY_ACTION == intent?.action) {
            val cm = connectivityManager
            val activeNetwork: NetworkInfo? = cm?.activeNetworkInfo
            if (activeNetwork == null || !activeNetwork.isAvailable) {
                KLog.i("NetworkMonitor", "网络变化->DISCONNECTED")
                // With no active network, the type falls back to -1.
                ConnectStateManager.currState = OnNetworkChangeInfo(OnNetworkChangeInfo.DISCONNECTED, activeNetwork?.type ?: -1)
                isNetworkError = true
                return
            }
            val type = activeNetwork.type
            // Checked before isConnectedOrConnecting, which is also true once connected, so a live
            // link is never reported as CONNECTING.
            if (activeNetwork.isConnected) {
                KLog.i("NetworkMonitor", "网络变化->CONNECTED")
                if (isNetworkError) {
                    KLog.i("NetworkMonitor", "网络变化由 DISCONNECTED->CONNECTED，socket 重连")
                    isNetworkError = false
                }
                ConnectStateManager.currState = OnNetworkChangeInfo(OnNetworkChangeInfo.CONNECTED, type)
            } else if (activeNetwork.isConnectedOrConnecting) {
                KLog.i("NetworkMonitor", "网络变化->CONNECTING")
                ConnectStateManager.currState = OnNetworkChangeInfo(OnNetworkChangeInfo.CONNECTING, type)
            } else {
                isNetworkError = true
                KLog.i("NetworkMonitor", "网络变化->DISCONNECTED，断开 socket")
                ConnectStateManager.currState = OnNetworkChangeInfo(OnNetworkChangeInfo.DISCONNECTED, type)
            }
        }
    }
}
