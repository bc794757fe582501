package com.ixbevia.coslove.player

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.content.IntentFilter
import com.ixbevia.coslove.mvp.audiotape.EarphoneReceiver

/**
 * Sets up the global [CosPlayer] once at start-up:
 * `CosPlayerInstall.init(app).setGlobalPlayProgressListener(..).setGlobalPlaybackStageListener(..).apply()`.
 * From then on [EarphoneReceiver] hears wired and Bluetooth headsets come and go, and routes the player's output.
 */
object CosPlayerInstall {

    internal var application: Application? = null
        private set
    internal var globalPlaybackStageListener: GlobalPlaybackStageListener? = null
        private set
    internal var globalPlayProgressListener: OnPlayProgressListener? = null
        private set

    @JvmStatic
    fun init(application: Application): Config = Config(application)

    class Config internal constructor(private val application: Application) {
        private var stageListener: GlobalPlaybackStageListener? = null
        private var progressListener: OnPlayProgressListener? = null

        fun setGlobalPlaybackStageListener(listener: GlobalPlaybackStageListener) = apply { stageListener = listener }

        fun setGlobalPlayProgressListener(listener: OnPlayProgressListener) = apply { progressListener = listener }

        fun apply() {
            CosPlayerInstall.application = application
            globalPlaybackStageListener = stageListener
            globalPlayProgressListener = progressListener
            application.registerReceiver(EarphoneReceiver(), IntentFilter().apply {
                addAction(Intent.ACTION_HEADSET_PLUG)
                addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
                addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
                addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            })
        }
    }
}
