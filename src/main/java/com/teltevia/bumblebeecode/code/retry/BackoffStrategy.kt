package com.teltevia.bumblebeecode.code.retry

/**
 * Decides how long to wait before the next reconnect attempt.
 */
interface BackoffStrategy {

    /**
     * Delay before attempt [retryCount] (0 for the first retry), or -1 to stop reconnecting.
     */
    fun backoffDurationMillisAt(retryCount: Int): Long
}
