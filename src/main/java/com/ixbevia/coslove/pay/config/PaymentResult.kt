/*
 * Payment outcome: both branches keep the OrderInfo, adding either a transaction id or a
 * PaymentException.
 */
package com.ixbevia.coslove.pay.config

import com.ixbevia.coslove.pay.bean.OrderInfo

/**
 * 支付结果
 */
sealed class PaymentResult {
    data class Success(val transactionId: String, val orderInfo: OrderInfo) : PaymentResult()
    data class Failure(val error: PaymentException, val orderInfo: OrderInfo) : PaymentResult()
}
