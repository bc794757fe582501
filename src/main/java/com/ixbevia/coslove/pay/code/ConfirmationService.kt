/*
 * Declares a suspending check that reports whether a transaction's payment is confirmed.
 */
package com.ixbevia.coslove.pay.code

interface ConfirmationService {
    suspend fun confirmPayment(transactionId: String): Boolean
}
