/*
 * On every broadcast, reads NetworkMonitorManager's current network state and passes it to
 * postNetworkState, ignoring the intent's contents.
 */
package com.ixbevia.coslove.socket

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class NetworkBroadcastReceiver : BroadcastReceiver() {


    override fun onReceive(context: Context?, intent: Intent?) {
        val networkState = NetworkMonitorManager.networkState
        NetworkMonitorManager.postNetworkState(networkState)
    }

}
