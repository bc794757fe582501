package com.ixbevia.coslove.utils.kt

import android.os.Looper

/**
 * True only on the thread that owns the main Looper. The receiver is unused.
 */
fun Any.isMainThread() = Looper.getMainLooper() == Looper.myLooper()
