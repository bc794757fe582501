/*
 * Logs connectivity changes. init registers this receiver for the connectivity broadcast on the
 * application and logs the current network type. Each later broadcast is classified in onReceive
 * and written through log to QSLog under TAG.
 */
package com.ixbevia.lib.log.inside

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager

import com.ixbevia.lib.log.QSLog
import com.ixbevia.lib.log.QSLogManager
import com.ixbevia.lib.log.util.LogNetworkUtils

class NetLogImpl : BroadcastReceiver(), InsideLog {
    companion object {
        const val TAG = "NetWorkLog"
    }

    override fun init(application: Application) {
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        application.registerReceiver(this, intentFilter)
        log("init --- network type: ${LogNetworkUtils.getNetworkType().name}")
    }

    override fun needLog(): Boolean {
        return true
    }

    /**
     * needLog returns true here, so every message reaches QSLog.i.
     */
    override fun log(msg: String) {
        if (needLog()) {
            QSLog.i(TAG, msg)
        }
    }

    /**
     * Uses QSLogManager.app rather than the receiver's context. Any exception yields null, which
     * onReceive reports as disconnected.
     */
    private fun getConnectivityManager(): ConnectivityManager? {
        return try {
            QSLogManager.app.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        } catch (e: Exception) {
            null
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (ConnectivityManager.CONNECTIVITY_ACTION == intent?.action) {
            val cm = getConnectivityManager()
            val info = cm?.activeNetworkInfo
            // A null manager, no active network or an unavailable one all log the disconnected
            // message and stop here.
            if (info == null || !info.isAvailable) {
                log("网络变化->DISCONNECTED")
                return
            }
            if (info.isConnected) {
                log("网络变化->CONNECTED network type: ${LogNetworkUtils.getNetworkType(info).name}")
            } else if (info.isConnectedOrConnecting) {
                log("网络变化->CONNECTING")
            } else {
                // Reached when the network is available but neither connected nor connecting.
                log("断开 socket")
            }
        }
    }

}
