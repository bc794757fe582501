package com.ixbevia.coslove.pay.config

// 支付提供商
enum class PaymentType {
    /**
     * UNKNOWN is a valid value, so exhaustive when branches must handle it.
     */
    ALIPAY,      // 支付宝
    WECHAT,      // 微信
    UNKNOWN      // 未知
}
