package com.ixbevia.coslove.bean

/**
 * One row of the parsed WEBVTT lyrics: either a cue timing (startTime/endTime in ms) or a text line.
 */
class LrcRowInfo {
    /**
     * In milliseconds; for example, a cue starting at 00:00:01.500 gives 1500.
     */
    var startTime: Long = 0
    var endTime: Long = 0
    var content: String? = null
}
