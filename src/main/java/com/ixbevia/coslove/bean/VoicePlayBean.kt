/*
 * Pairs a voice entity with mutable playback state: whether it is playing and its progress.
 */
package com.ixbevia.coslove.bean

data class VoicePlayBean(
    val voiceEntity: VoiceEntityBean,
    var isPlaying: Boolean = false,
    var progress: Float = 0f
)
