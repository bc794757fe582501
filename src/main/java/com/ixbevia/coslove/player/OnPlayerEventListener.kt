package com.ixbevia.coslove.player

/**
 * Stage changes of one player, registered with a tag through IPlayerControl.addPlayerEventListener.
 */
interface OnPlayerEventListener {
    fun onPlaybackStageChange(stage: PlaybackStage)
}
