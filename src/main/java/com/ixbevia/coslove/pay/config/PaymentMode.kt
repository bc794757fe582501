/*
 * Two payment modes, subscription or normal, with no unknown fallback value.
 */
package com.ixbevia.coslove.pay.config

// 支付方式
enum class PaymentMode {
    SUBSCRIPTION,
    NORMAL,
}
