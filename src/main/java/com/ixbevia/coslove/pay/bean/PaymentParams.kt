/*
 * A sealed set of per-channel payment parameters, told apart by type checks such as Payment's
 * isSupported.
 */
package com.ixbevia.coslove.pay.bean

/**
 * 支付参数抽象（不同渠道的参数类型）
 */
sealed class PaymentParams {
    /**
     * 支付宝参数模型：直接封装可启动支付的订单字符串
     */
    data class AlipayParams(
        val orderString: String,
        val scheme: String? = null // 可选
    ) : PaymentParams()


    /**
     * WeChat launch fields; only extData may be null.
     */
    data class WechatParams(
        val appId: String,
        val partnerId: String,
        val prepayId: String,
        val packageValue: String,
        val nonceStr: String,
        val timeStamp: String,
        val sign: String,
        val extData: String?
    ) : PaymentParams()
}
