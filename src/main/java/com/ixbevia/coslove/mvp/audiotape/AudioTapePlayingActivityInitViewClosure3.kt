/*
 * Permission callback for the audio player screen. When permission is granted, it checks whether a
 * Bluetooth headset is connected. If one is, it sets the activity's audio stream to ring and shows
 * the earphone icon. A denial changes nothing.
 */
package com.ixbevia.coslove.mvp.audiotape

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.media.AudioManager

import com.ixbevia.coslove.R
import com.hjq.permissions.OnPermissionCallback

class AudioTapePlayingActivityInitViewClosure3 internal constructor(
    private val bluetoothAdapter: BluetoothAdapter,
    private val activity: AudioTapePlayingActivity
) :
    OnPermissionCallback {
    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        // allGranted is not checked, so this headset check runs even when only some of the
        // permissions were granted.
        if (bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED) {
            activity.currAudioStreamType = AudioManager.STREAM_RING
            activity.binding
                .btnEarphone.setImageResource(R.drawable.ic_audio_earphone3)
        }
    }

    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {}
}
