/*
 * Defines one payment channel. A provider reports its type and, given an activity and an order,
 * suspends until it returns a credential string or throws one of the declared payment exceptions.
 */
package com.ixbevia.coslove.pay.code

import android.app.Activity
import com.ixbevia.coslove.pay.bean.OrderInfo
import com.ixbevia.coslove.pay.config.PaymentException
import com.ixbevia.coslove.pay.config.PaymentType

interface PaymentProvider {
    val type: PaymentType

    /**
     * 启动支付流程，返回支付凭证（如支付宝 orderInfo、微信预支付订单等）
     */
    @Throws(
        PaymentException.InvalidPaymentMode::class,
        PaymentException.NetworkError::class,
        PaymentException.WechatPaymentCanceled::class
    )
    suspend fun initiatePayment(activity: Activity, order: OrderInfo): String
}
