/*
 * Holds a connection-state code from the companion values, such as CONNECTED = 2, together with a
 * network type.
 */
package com.ixbevia.coslove.manager.chat.observer

class OnNetworkChangeInfo(netState: Int, type: Int) {
    val netState: Int = netState
    val type: Int = type

    companion object {
        var INIT = 0
        var DISCONNECTED = 1
        var CONNECTED = 2
        var CONNECTING = 3
        var WEAK_NETWORK = 4
        var CONNECT_FAIL = 5
    }
}
