/*
 * Detects headset and Bluetooth audio connections and reacts to them. Broadcasts for headset plug,
 * ACL connect and disconnect and adapter state, plus an AudioDeviceCallback registered at
 * construction on Android M and later, all lead to handlerStateOn or handlerStateOff. On posts
 * true under KEY_IS_HEAD_SET_ON and sets the player's stream type to 2; off posts false and resets
 * it to 0 only while the playing song is named AudioTapePlayingActivity. isHeadsetOn is shared
 * state that drops repeated wired-headset events.
 */
package com.ixbevia.coslove.mvp.audiotape

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build

import com.ixbevia.coslove.player.CosPlayer
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.eventBus
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.lib.common.utils.AppUtils

/**
 * Needed for the deprecated isWiredHeadsetOn used for the initial state.
 */
@Suppress("DEPRECATION")
class EarphoneReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "EarphoneReceiver"
    }

    /**
     * When this is null, every audioManager call below is skipped by safe calls.
     */
    private var audioManager: AudioManager? =
        AppUtils.getApplication().getSystemService(Context.AUDIO_SERVICE) as AudioManager?

    private var isHeadsetOn: Boolean = audioManager?.isWiredHeadsetOn.orDef()

    /**
     * A null handler makes the callbacks run on the main looper.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            audioManager?.registerAudioDeviceCallback(object : AudioDeviceCallback() {
                override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>?) {
                    super.onAudioDevicesAdded(addedDevices)
                    // This checks whether any A2DP output exists, not whether the added device is
                    // one, so adding a wired headset while A2DP is connected calls handlerStateOn
                    // again.
                    if (audioOutputAvailable(AudioDeviceInfo.TYPE_BLUETOOTH_A2DP)) {
                        KLog.i(TAG, "==蓝牙设备已链接1==")
                        handlerStateOn()
                    }
                }

                override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>?) {
                    super.onAudioDevicesRemoved(removedDevices)
                    // Removing any device turns the state off only once no A2DP output remains.
                    if (!audioOutputAvailable(AudioDeviceInfo.TYPE_BLUETOOTH_A2DP)) {
                        KLog.i(TAG, "==蓝牙设备已断开1==")
                        handlerStateOff()
                    }
                }
            }, null)
        }
    }

    /**
     * True only when the device has audio output and, on M or later, an output of the given type
     * is connected; below M it is always false.
     */
    fun audioOutputAvailable(type: Int): Boolean {
        if (!AppUtils.getApplication().packageManager.hasSystemFeature(PackageManager.FEATURE_AUDIO_OUTPUT)) {
            return false
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return audioManager?.getDevices(AudioManager.GET_DEVICES_OUTPUTS)?.any { it.type == type }.orDef()
        }
        return false
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        intent ?: return
        when (intent.action) {
            Intent.ACTION_HEADSET_PLUG -> {
                if (!intent.hasExtra("state")) return
                // State 0 means unplugged and 1 plugged; the default 2 matches neither branch, so
                // it is ignored.
                when (intent.getIntExtra("state", 2)) {
                    0 -> {
                        // The guard drops events matching the current state, such as the sticky
                        // broadcast delivered on registration.
                        if (isHeadsetOn) {
                            KLog.i(TAG, "==有线耳机拔出==")
                            handlerStateOff()
                            isHeadsetOn = false
                        }
                    }
                    1 -> {
                        if (!isHeadsetOn) {
                            KLog.i(TAG, "==有线耳机插入==")
                            handlerStateOn()
                            isHeadsetOn = true
                        }
                    }
                }
            }
            // Bluetooth events neither read nor change isHeadsetOn, so repeats are not filtered.
            BluetoothDevice.ACTION_ACL_CONNECTED -> {
                KLog.i(TAG, "==蓝牙设备已链接==")
                handlerStateOn()
            }
            BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                KLog.i(TAG, "==蓝牙设备已断开==")
                handlerStateOff()
            }
            BluetoothAdapter.ACTION_STATE_CHANGED -> {
                // The default 0 matches neither STATE_OFF nor STATE_ON, so a missing extra does
                // nothing; STATE_ON only logs.
                val blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)
                when (blueState) {
                    BluetoothAdapter.STATE_OFF -> {
                        KLog.i(TAG, "==蓝牙已断开==")
                        handlerStateOff()
                    }
                    BluetoothAdapter.STATE_ON -> {
                        KLog.i(TAG, "==蓝牙已打开==")
                    }
                }
            }
        }
    }


    private fun handlerStateOn() {
        "KEY_IS_HEAD_SET_ON".eventBus(true)
        CosPlayer.with().audioStreamType = 2
    }

    private fun handlerStateOff() {
        "KEY_IS_HEAD_SET_ON".eventBus(false)
        val nowPlaying = CosPlayer.with().nowPlayingSongInfo
        // The stream type is reset only for that one song name; any other keeps its current type.
        if (nowPlaying?.songName == "AudioTapePlayingActivity") {
            CosPlayer.with().audioStreamType = 0
        }
    }

}
