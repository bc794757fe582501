package com.ixbevia.coslove.player

/**
 * Playback progress, about once a second while playing; both values in milliseconds.
 */
interface OnPlayProgressListener {
    fun onPlayProgress(currPos: Long, duration: Long)
}
