/*
 * Holds remaining and elapsed call seconds.
 */
package com.ixbevia.coslove.bean

data class VoiceCallStatusInfo(
    /**
     * 剩余可通话时长(秒)
     */
    var residueSeconds: Long = 0L,
    var callSeconds: Long = 0L
) {
    // 剩余时长至少一分钟
    fun hasEnoughTime(): Boolean {
        // The bound is inclusive: 60 seconds passes and 59 fails.
        return residueSeconds >= 60
    }
}
