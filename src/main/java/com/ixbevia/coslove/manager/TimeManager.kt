package com.ixbevia.coslove.manager

import com.ixbevia.coslove.utils.KLog

/**
 * Server-aligned clock. Every response carries the server's `serverTime`, which is passed to
 * [syncServerTime]; [currentTimeMillis] then runs on from the last synced value using the
 * monotonic clock, so a changed device clock does not move it.
 */
object TimeManager {

    private const val TAG = "TimeManager"

    /**
     * Time minus [monotonicMillis]; 0 until [init] or the first sync.
     */
    @Volatile
    private var originTime = 0L

    /**
     * Anchors the clock to the device time at startup, so it is monotonic before the first
     * response. A server time already synced is kept.
     */
    @JvmStatic
    fun init() {
        if (originTime == 0L) {
            originTime = System.currentTimeMillis() - monotonicMillis()
        }
    }

    /**
     * Re-anchors the clock to the server time of a response. 0 means the response had no
     * serverTime and is ignored.
     */
    @JvmStatic
    fun syncServerTime(serverTime: Long) {
        if (serverTime <= 0L) {
            return
        }
        val newOrigin = serverTime - monotonicMillis()
        if (originTime == 0L) {
            KLog.i(TAG, "sync server time, offset to device = ${serverTime - System.currentTimeMillis()}")
        }
        // Example: serverTime 1,000,000 with monotonic 500 gives origin 999,500; 200 ms later,
        // currentTimeMillis is 700 + 999,500 = 1,000,200.
        originTime = newOrigin
    }

    /**
     * Server-aligned now in ms; the device time until [init] or the first sync.
     */
    @JvmStatic
    fun currentTimeMillis(): Long {
        // Read once, so the check and the sum use the same value even if a sync runs in between.
        val origin = originTime
        return if (origin == 0L) System.currentTimeMillis() else monotonicMillis() + origin
    }

    /**
     * nanoTime does not follow changes to the device clock, unlike currentTimeMillis.
     */
    private fun monotonicMillis(): Long = System.nanoTime() / 1_000_000
}
