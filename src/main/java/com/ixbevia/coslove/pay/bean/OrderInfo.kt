package com.ixbevia.coslove.pay.bean

import com.ixbevia.coslove.pay.config.PaymentMode

/**
 * 支付过程中携带的订单信息
 */
data class OrderInfo(
    val orderId: String,
    val amount: Double,
    val paymentMode: PaymentMode,
    val paymentParams: PaymentParams,   // 支付参数
    val extraFields: Map<String, Any> = emptyMap(),
    val signature: String? = null
)
