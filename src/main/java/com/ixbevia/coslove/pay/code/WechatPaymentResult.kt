package com.ixbevia.coslove.pay.code

/**
 * The three possible outcomes of a WeChat payment, delivered per order through
 * WechatPaymentCallbackHandler.
 */
sealed class WechatPaymentResult {

    /**
     * 支付成功
     * @param orderId 订单号
     */
    data class Success(val orderId: String) : WechatPaymentResult()

    /**
     * 支付失败
     * @param errorCode 错误码
     * @param errorMsg 错误信息
     */
    data class Failure(val errorCode: Int, val errorMsg: String) : WechatPaymentResult()

    /**
     * 支付取消
     */
    object Canceled : WechatPaymentResult()

}
