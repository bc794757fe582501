/*
 * A closed set of payment errors: fixed-message singletons for plain cases, and data classes that
 * carry a provider code or an underlying cause.
 */
package com.ixbevia.coslove.pay.config

/**
 * 统一的支付异常类型
 */
sealed class PaymentException(message: String) : Exception(message) {
    object OrderNotFound : PaymentException("未找到订单")

    object PaymentProviderNotSupported : PaymentException("不支持支付提供商")

    object ConfirmationFailed : PaymentException("付款确认失败")

    object WechatPaymentCanceled : PaymentException("微信支付被用户取消")

    object InvalidPaymentMode: PaymentException("所选提供商的付款方式无效")

    data class AlipayPaymentFailed(
        val code: Int,
        override val message: String
    ) : PaymentException("支付宝付款失败：$message（代码：$code）")

    /**
     * Overrides Throwable's cause, so callers can unwrap the original failure; a null cause
     * message is printed as null.
     */
    data class NetworkError(override val cause: Throwable) : PaymentException("网络错误: ${cause.message}")
}
