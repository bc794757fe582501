package com.ixbevia.coslove.utils.threadpool

/**
 * Runs block on CosThreadExecutor's pool with the receiver as this.
 */
fun <T> T.threadPool(block: T.() -> Unit) {
    val receiver = this
    CosThreadExecutor.execute { receiver.block() }
}

/**
 * Runs block on CosThreadExecutor's pool with receiver as this.
 */
@JvmName("threadPoolWith")
fun <T> threadPool(receiver: T, block: T.() -> Unit) {
    CosThreadExecutor.execute { receiver.block() }
}

/**
 * Runs work on the main thread: at once when already there and delay is 0, otherwise posted after
 * delay milliseconds.
 */
fun runOnUiThread(delay: Long = 0L, work: () -> Unit) {
    // A delay of 0 or less runs at once on the main thread, or is posted when called from another
    // thread.
    if (delay <= 0L) {
        CosThreadExecutor.runOnUiThread(work)
    } else {
        CosThreadExecutor.runOnUiThread(work, delay)
    }
}

/**
 * Runs work on the main thread after delay milliseconds, like runOnUiThread(delay, work).
 */
fun <T> T.runOnUiThread(delay: Long, work: () -> Unit) {
    // Same rule as the top-level runOnUiThread; the receiver only scopes the call and is never
    // used.
    if (delay <= 0L) {
        CosThreadExecutor.runOnUiThread(work)
    } else {
        CosThreadExecutor.runOnUiThread(work, delay)
    }
}

@JvmName("runOnUiThreadWith")
fun <T> runOnUiThread(receiver: T, delay: Long, work: () -> Unit) {
    receiver.runOnUiThread(delay, work)
}
