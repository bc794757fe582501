/*
 * Keeps a process-wide clock aligned with server time by storing one offset between a server
 * timestamp and the monotonic elapsed-realtime clock. Reads fall back to the device wall clock
 * until the offset exists.
 */
package com.ixbevia.coslove.utils;

import android.os.SystemClock;

public class BlackTimeManager {

    public static final long DAY_MILL = 24 * 60 * 60 * 1000;
    private static BlackTimeManager timeManager;
    private long mOriginTime;

    public static BlackTimeManager getInstance() {
        if (timeManager == null) {
            synchronized (BlackTimeManager.class) {
                if (timeManager == null) {
                    timeManager = new BlackTimeManager();
                }
            }
        }
        return timeManager;
    }

    public void insertServerTime(long serverTime) {
        if (serverTime == 0) {
            return;
        }
        // Only the first nonzero timestamp sets the offset. For example, server 1,000,000 at
        // elapsed 400 gives 999,600, and any later timestamps are ignored.
        if (mOriginTime == 0) {
            mOriginTime = serverTime - SystemClock.elapsedRealtime();
        }
    }

    public long currentTimeMillis() {
        if (mOriginTime == 0) {
            return System.currentTimeMillis();
        } else {
            return SystemClock.elapsedRealtime() +mOriginTime;
        }
    }
}
