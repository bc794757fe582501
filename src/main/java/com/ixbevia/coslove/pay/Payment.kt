package com.ixbevia.coslove.pay

import com.ixbevia.coslove.pay.config.PaymentResult
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.atomic.AtomicReference

// Collects the whole flow and returns the last emitted result
private suspend fun Flow<PaymentResult>.collectAndReturn(): PaymentResult {
    // Holds the latest emission; with no emission it stays null and the call throws.
    val result = AtomicReference<PaymentResult?>(null)
    collect { result.set(it) }
    // Result is the last value emitted; an empty flow raises IllegalStateException rather than
    // returning null.
    return result.get() ?: throw IllegalStateException("未收到付款结果")
}
