package com.ixbevia.coslove.pay.config

// 支付状态
enum class PaymentState {
    /**
     * Declaration order sets ordinal, so reordering changes compareTo results.
     */
    PENDING,     // 初始等待
    INITIATED,   // 支付发起
    PENDING_CONFIRMATION,  // 等待确认
    COMPLETED,   // 支付完成
    FAILED       // 支付失败
}
