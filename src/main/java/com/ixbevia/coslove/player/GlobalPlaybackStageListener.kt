package com.ixbevia.coslove.player

/**
 * Stage changes of the global [CosPlayer], set once through [CosPlayerInstall].
 */
interface GlobalPlaybackStageListener {
    fun onPlaybackStageChange(stage: PlaybackStage)
}
