/*
 * Sends a WeChat Pay request built from the order's WeChat params, then turns the separately
 * delivered result into a return value or an exception. After sendReq, the result comes from
 * WechatPaymentCallbackHandler.receiveResult, keyed by the same orderId. Whatever delivers the
 * WeChat outcome must therefore report under that id.
 */
package com.ixbevia.coslove.pay.provider

import android.app.Activity
import android.util.Log
import com.ixbevia.coslove.pay.bean.OrderInfo
import com.ixbevia.coslove.pay.bean.PaymentParams
import com.ixbevia.coslove.pay.code.PaymentProvider
import com.ixbevia.coslove.pay.code.WechatPaymentCallbackHandler
import com.ixbevia.coslove.pay.code.WechatPaymentResult
import com.ixbevia.coslove.pay.config.PaymentException
import com.ixbevia.coslove.pay.config.PaymentType
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

internal class WechatProvider : PaymentProvider {
    override val type = PaymentType.WECHAT

    override suspend fun initiatePayment(activity: Activity, order: OrderInfo): String {
        val params =
            order.paymentParams as? PaymentParams.WechatParams ?: throw PaymentException.InvalidPaymentMode
        Log.i("Payment", "订单发起微信支付: ${order.orderId}")

        // The API is created and registered with the appId from the params, and that same id goes
        // into the request below.
        val api = WXAPIFactory.createWXAPI(activity, params.appId)
        api.registerApp(params.appId)

        // Each PayReq field is copied one to one from the params. The return value of sendReq is
        // not used, so only the callback result decides the outcome.
        val req = PayReq().apply {
            appId = params.appId
            partnerId = params.partnerId
            prepayId = params.prepayId
            packageValue = params.packageValue
            nonceStr = params.nonceStr
            timeStamp = params.timeStamp
            sign = params.sign
        }

        // 发起支付请求
        api.sendReq(req)
        Log.i("Payment", "等待订单微信支付结果: ${order.orderId}")

        // 等待回调结果
        val result = WechatPaymentCallbackHandler.receiveResult(order.orderId)
        // Success returns the id carried in the result, not order.orderId. Failure is wrapped as
        // NetworkError with the message and code, and a cancel throws WechatPaymentCanceled.
        return when (result) {
            is WechatPaymentResult.Success -> {
                Log.i("Payment", "订单微信支付成功: ${order.orderId}")
                result.orderId
            }

            is WechatPaymentResult.Failure -> {
                Log.i("Payment", "订单微信支付失败: ${order.orderId}, error: ${result.errorMsg} (code: ${result.errorCode})")
                throw PaymentException.NetworkError(
                    IllegalStateException("订单微信支付失败: ${result.errorMsg} (code: ${result.errorCode})")
                )
            }

            is WechatPaymentResult.Canceled -> {
                Log.i("Payment", "订单微信支付已取消: ${order.orderId}")
                throw PaymentException.WechatPaymentCanceled
            }
        }
    }
}
