package com.teltevia.glidedslib

import android.content.ComponentCallbacks2
import com.bumptech.glide.Glide

/**
 * Tracks the last memory-trim level reported to the app. While it is a running-low level, new
 * loads decode opaque images as RGB_565 to halve their memory.
 */
object GlideMemoryState {

    /**
     * 0 until the first [onTrimMemory] call.
     */
    @Volatile
    var curLevel = 0
        private set

    /**
     * Records [level] and lets Glide trim its memory cache and bitmap pool to match. Must run on the
     * main thread after GlideDsl.init.
     */
    @JvmStatic
    fun onTrimMemory(level: Int) {
        // Stored before Glide trims, so isLowMemory reflects this level from now on, whatever
        // Glide does with it.
        curLevel = level
        Glide.get(GlideDsl.sAppContext).onTrimMemory(level)
    }

    /**
     * True for the RUNNING_MODERATE, RUNNING_LOW and RUNNING_CRITICAL levels, reported while the app
     * is still in the foreground.
     */
    @JvmStatic
    fun isLowMemory(): Boolean {
        // Covers 5..15. The initial 0 falls below the range and UI_HIDDEN (20) and the background
        // levels fall above it, so all of these count as not low.
        return curLevel in ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE..ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL
    }
}
