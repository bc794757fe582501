/*
 * Immutable payment settings: retry limits and a default provider, all with defaults.
 */
package com.ixbevia.coslove.pay.config

import kotlin.time.Duration.Companion.seconds

data class PaymentConfig(
    // 重试次数
    val maxRetries: Int = 3,
    // 重试间隔(毫秒)
    val retryDelay: Long = 2.seconds.inWholeMilliseconds,

    // 默认支付方式
    val preferredPaymentType: PaymentType = PaymentType.ALIPAY
)
