package com.ixbevia.coslove.socket

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * onLost always reports NONE; the other events re-read NetworkMonitorManager.networkState at that
 * moment and post it.
 */
class NetworkCallback : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        NetworkMonitorManager.postNetworkState(NetworkMonitorManager.networkState)
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        NetworkMonitorManager.postNetworkState(NetworkState.NONE)
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        NetworkMonitorManager.postNetworkState(NetworkMonitorManager.networkState)
    }
}
