/*
 * A mutable holder for a source-error flag and three positions recorded around it; clear() sets
 * every field back to false or zero.
 */
package com.ixbevia.coslove.player

class SourceTypeErrorInfo {
    var happenSourceError: Boolean = false
    var seekToPosition: Long = 0
    var seekToPositionWhenError: Long = 0
    var currPositionWhenError: Long = 0

    fun clear() {
        happenSourceError = false
        seekToPosition = 0
        seekToPositionWhenError = 0
        currPositionWhenError = 0
    }
}
