/*
 * Player progress listener that mirrors the playback position onto the circular progress bar
 * inside the audiotape floating window; songs not tagged for that window are ignored.
 */
package com.ixbevia.coslove.manager

import com.ixbevia.coslove.R
import com.ixbevia.coslove.player.CosPlayer
import com.ixbevia.coslove.player.OnPlayProgressListener
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.petterp.floatingx.FloatingX

class SdkInitManagerInitCosPlayerClosure internal constructor() : OnPlayProgressListener {
    override fun onPlayProgress(currPos: Long, duration: Long) {
        val song = CosPlayer.with().nowPlayingSongInfo ?: return
        if (song.songName != "AudioTapePlayingActivity") {
            return
        }
        val control = FloatingX.controlOrNull("AudioTapePlayingActivity")
        val audioTapeView = control?.view
        val proView = audioTapeView?.findViewById<CircularProgressBar>(R.id.proView)
        // progressMax is only rewritten when it differs from the track duration. For example, a
        // 180000 ms track sets max to 180000, and progress then climbs toward it.
        if (proView?.progressMax != duration.toFloat() && proView != null) {
            proView.progressMax = duration.toFloat()
        }
        proView?.progress = currPos.toFloat()
    }
}
