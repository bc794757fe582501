/*
 * Playback stage listener that hides the audiotape floating window when a song tagged for that
 * window reaches IDLE or ERROR.
 */
package com.ixbevia.coslove.manager

import com.ixbevia.coslove.player.CosPlayer
import com.ixbevia.coslove.player.GlobalPlaybackStageListener
import com.ixbevia.coslove.player.PlaybackStage
import com.petterp.floatingx.FloatingX

class SdkInitManagerInitCosPlayerClosure2 internal constructor() : GlobalPlaybackStageListener {
    override fun onPlaybackStageChange(stage: PlaybackStage) {
        val song = stage.songInfo ?: return
        if (song.songName != "AudioTapePlayingActivity") {
            return
        }
        if (stage.stage == "IDLE" || stage.stage == "ERROR") {
            val control = FloatingX.controlOrNull("AudioTapePlayingActivity")
            control?.hide()
            // This player call follows the hide for both stages; any other stage leaves the window
            // as it is.
            CosPlayer.with().onDerailleur(false, 1f)
        }
    }
}
