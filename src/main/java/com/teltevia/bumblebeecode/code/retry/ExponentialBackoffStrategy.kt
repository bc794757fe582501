package com.teltevia.bumblebeecode.code.retry

import kotlin.math.min
import kotlin.math.pow

/**
 * Doubles the delay on every attempt, from [initialDurationMillis] up to [maxDurationMillis].
 * After [maxRetryCount] attempts it gives up (-1); a negative [maxRetryCount] retries forever.
 */
class ExponentialBackoffStrategy(
    private val initialDurationMillis: Long,
    private val maxDurationMillis: Long,
    private val maxRetryCount: Int = -1
) : BackoffStrategy {

    init {
        require(initialDurationMillis > 0) { "initialDurationMillis, $initialDurationMillis, must be positive" }
        require(maxDurationMillis >= initialDurationMillis) { "maxDurationMillis must not be below initialDurationMillis" }
    }

    override fun backoffDurationMillisAt(retryCount: Int): Long {
        if (maxRetryCount in 0 until retryCount) {
            return -1L
        }
        val duration = initialDurationMillis * 2.0.pow(min(retryCount, 30).toDouble())
        return min(maxDurationMillis.toDouble(), duration).toLong()
    }
}
