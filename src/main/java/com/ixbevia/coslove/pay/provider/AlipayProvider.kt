/*
 * Wraps the Alipay SDK in a suspend function that returns the order id on success. The order's
 * params must be Alipay params. The payment mode then chooses between an OpenAuthTask deduction
 * sign-up and a one-off PayTask payment. Each path resumes the same continuation from its own SDK
 * callback or worker thread.
 */
package com.ixbevia.coslove.pay.provider

import android.app.Activity
import com.alipay.sdk.app.OpenAuthTask
import com.alipay.sdk.app.PayTask
import com.ixbevia.coslove.pay.bean.OrderInfo
import com.ixbevia.coslove.pay.bean.PaymentParams
import com.ixbevia.coslove.pay.code.PaymentProvider
import com.ixbevia.coslove.pay.config.PaymentException
import com.ixbevia.coslove.pay.config.PaymentMode
import com.ixbevia.coslove.pay.config.PaymentType
import android.util.Log
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class AlipayProvider : PaymentProvider {
    override val type = PaymentType.ALIPAY

    /**
     * The returned string is order.orderId, not a value from Alipay's response, and failures reach
     * the caller as PaymentException subclasses.
     */
    override suspend fun initiatePayment(activity: Activity, order: OrderInfo): String {
        return suspendCancellableCoroutine { continuation ->
            val params = order.paymentParams as? PaymentParams.AlipayParams
                ?: throw PaymentException.InvalidPaymentMode

            // The cast above throws inside the builder block, so a wrong params type fails the
            // call before any SDK work starts.
            when (order.paymentMode) {
                PaymentMode.SUBSCRIPTION -> {
                    // 支付宝订阅使用 OpenAuthTask
                    val task = OpenAuthTask(activity)
                    // A null params.scheme is replaced by the literal fallback scheme, and the
                    // order string is passed as the sign_params entry.
                    task.execute(
                        params.scheme ?: "alipay_scheme",
                        OpenAuthTask.BizType.Deduct,
                        mapOf("sign_params" to params.orderString),
                        OpenAuthTask.Callback { resultCode, memo, _ ->
                            when (resultCode) {
                                // Only resultCode 9000 resumes with the order id. Any other code,
                                // such as 6001, fails with that code and the memo, or with
                                // "Unknown error" when memo is null.
                                9000 -> continuation.resume(order.orderId)
                                else -> continuation.resumeWithException(
                                    PaymentException.AlipayPaymentFailed(
                                        resultCode,
                                        memo ?: "Unknown error"
                                    )
                                )
                            }
                        },
                        true
                    )
                }

                PaymentMode.NORMAL -> {
                    // 普通支付逻辑
                    Thread {
                        try {
                            // payV2 blocks until the Alipay flow returns, which is why it runs on
                            // a fresh thread that resumes the continuation itself.
                            val alipay = PayTask(activity)
                            val result = alipay.payV2(params.orderString, true)
                            // A missing or non-numeric resultStatus becomes 0, so a result map
                            // holding only memo=x fails with code 0 and memo x.
                            when (result["resultStatus"]?.toIntOrNull() ?: 0) {
                                9000 -> continuation.resume(order.orderId)
                                else -> continuation.resumeWithException(
                                    PaymentException.AlipayPaymentFailed(
                                        result["resultStatus"]?.toIntOrNull() ?: 0,
                                        result["memo"] ?: "Unknown error"
                                    )
                                )
                            }
                        } catch (e: Exception) {
                            // Any exception from creating PayTask or calling payV2 is reported as
                            // NetworkError, not as an Alipay payment failure.
                            continuation.resumeWithException(PaymentException.NetworkError(e))
                        }
                    }.start()
                }
            }

            // Cancelling only writes a log line; it does not stop the started thread or the auth
            // task.
            continuation.invokeOnCancellation {
                Log.i("Payment", "支付宝订单付款已取消: ${order.orderId}")
            }
        }
    }
}
