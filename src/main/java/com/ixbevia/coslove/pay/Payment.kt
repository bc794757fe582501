/*
 * Runs one payment as a cold Flow. A block configures a PaymentContext, the order is fetched, and
 * a provider is chosen and checked against the order's parameters. The provider then starts the
 * payment, and the confirmation service verifies it. Progress is recorded in PaymentStateManager,
 * and each result is passed to the context's onSuccess or onFailure callback as well as emitted.
 * startPayment collects the flow and returns its last result. The body, callbacks included, runs
 * on Dispatchers.IO.
 */
package com.ixbevia.coslove.pay

import com.ixbevia.coslove.pay.config.PaymentResult
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.atomic.AtomicReference
import android.app.Activity
import android.util.Log
import com.ixbevia.coslove.pay.bean.OrderInfo
import com.ixbevia.coslove.pay.bean.PaymentParams
import com.ixbevia.coslove.pay.code.ConfirmationService
import com.ixbevia.coslove.pay.code.OrderService
import com.ixbevia.coslove.pay.code.PaymentContext
import com.ixbevia.coslove.pay.code.PaymentProvider
import com.ixbevia.coslove.pay.code.PaymentStateManager
import com.ixbevia.coslove.pay.config.PaymentConfig
import com.ixbevia.coslove.pay.config.PaymentException
import com.ixbevia.coslove.pay.config.PaymentMode
import com.ixbevia.coslove.pay.config.PaymentState
import com.ixbevia.coslove.pay.config.PaymentType
import com.ixbevia.coslove.pay.provider.AlipayProvider
import com.ixbevia.coslove.pay.provider.WechatProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.retryWhen

// Collects the whole flow and returns the last emitted result
private suspend fun Flow<PaymentResult>.collectAndReturn(): PaymentResult {
    // Keeps only the latest emission, and fails with IllegalStateException if the flow completes
    // without emitting.
    val result = AtomicReference<PaymentResult?>(null)
    collect { result.set(it) }
    return result.get() ?: throw IllegalStateException("未收到付款结果")
}

/**
 * 支付管理类，负责处理订单获取、支付发起、支付确认和状态管理
 */
class Payment {
    /**
     * Assigned afresh at the start of every collection; retryWhen reads maxRetries and retryDelay
     * from whichever context the latest run assigned.
     */
    private lateinit var context: PaymentContext

    /**
     * 启动支付流程
     */
    suspend fun startPayment(
        orderService: OrderService,
        confirmationService: ConfirmationService,
        providers: Map<PaymentType, PaymentProvider> = mapOf(
            PaymentType.ALIPAY to AlipayProvider(),
            PaymentType.WECHAT to WechatProvider()
        ),
        config: PaymentConfig = PaymentConfig(),
        block: PaymentContext.() -> Unit
    ): PaymentResult {
        // Suspends until the flow finishes, retries included; an exception that survives the
        // retries propagates from here.
        return payment(orderService, confirmationService, providers, config, block).collectAndReturn()
    }

    /**
     * 构建支付流程
     */
    fun payment(
        orderService: OrderService,
        confirmationService: ConfirmationService,
        providers: Map<PaymentType, PaymentProvider> = mapOf(
            PaymentType.ALIPAY to AlipayProvider(),
            PaymentType.WECHAT to WechatProvider()
        ),
        config: PaymentConfig = PaymentConfig(),
        block: PaymentContext.() -> Unit
    ): Flow<PaymentResult> {
        return flow {
            // A retry re-runs this whole body, so the context is rebuilt and block is invoked
            // again on each attempt.
            context = PaymentContext(orderService, confirmationService, providers, config)
            context.block()

            // block must set orderId and activity. These checks sit outside the try blocks, and
            // their IllegalStateException is not a PaymentException, so retryWhen reruns the body
            // before the exception propagates.
            val orderId = context.orderId ?: throw IllegalStateException("订单Id 不为空")
            val activity: Activity = context.activity ?: throw IllegalStateException("Activity 不为空")

            // 清理过期的支付状态
            PaymentStateManager.cleanupExpiredStates()

            // 获取订单
            val order = try {
                context.orderService.fetchOrder(orderId).also {
                    Log.i("Payment", "已获取订单: $orderId")
                    PaymentStateManager.updateState(orderId, PaymentState.PENDING)
                }
            } catch (e: Exception) {
                // With no fetched order, onFailure and the emitted Failure receive an OrderInfo
                // built from the orderId with amount 0.0 and NORMAL mode.
                PaymentException.OrderNotFound.run {
                    Log.i("Payment", "无法获取订单: ${e.message}")
                    context.onFailure?.invoke(
                        this,
                        OrderInfo(orderId, 0.0, PaymentMode.NORMAL, PaymentParams.AlipayParams(""))
                    )
                    emit(
                        PaymentResult.Failure(
                            this,
                            OrderInfo(orderId, 0.0, PaymentMode.NORMAL, PaymentParams.AlipayParams(""))
                        )
                    )
                }
                // Ends the run after one emission without throwing, so nothing is retried and the
                // finally below is never entered.
                return@flow
            }

            try {
                // 选择支付提供商
                val provider = selectProvider(order, providers, config)
                    ?: PaymentException.PaymentProviderNotSupported.run {
                        Log.i("Payment", "支付提供商不支持该模式: ${order.paymentMode}")
                        throw this
                    }

                // 校验支付参数
                validatePaymentParams(order, provider)

                // 发起支付
                PaymentStateManager.updateState(orderId, PaymentState.INITIATED)
                // The returned id, not orderId, is what gets confirmed and marked COMPLETED.
                val payOrderId = provider.initiatePayment(activity, order)
                Log.i("Payment", "发起付款: $payOrderId")

                // 服务器确认支付状态
                val confirmed = context.confirmationService.confirmPayment(payOrderId)
                // A false confirmation becomes ConfirmationFailed, handled by the PaymentException
                // branch below, so the order is marked FAILED without a retry.
                if (!confirmed) {
                    PaymentException.ConfirmationFailed.run {
                        Log.i("Payment", "付款确认失败: $payOrderId")
                        throw this
                    }
                }

                // 更新状态并返回成功
                PaymentStateManager.updateState(payOrderId, PaymentState.COMPLETED)
                context.onSuccess?.invoke(payOrderId, order)
                Log.i("Payment", "支付成功: $payOrderId")
                emit(PaymentResult.Success(payOrderId, order))
            } catch (e: PaymentException) {
                Log.i("Payment", "支付失败: ${e.message}")
                // A WeChat cancellation leaves the order PENDING_CONFIRMATION so the finally keeps
                // it; any other PaymentException marks it FAILED.
                PaymentStateManager.updateState(orderId, if (e is PaymentException.WechatPaymentCanceled) PaymentState.PENDING_CONFIRMATION else PaymentState.FAILED)
                context.onFailure?.invoke(e, order)
                emit(PaymentResult.Failure(e, order))
            } catch (e: Exception) {
                // Other exceptions, for example from initiatePayment, confirmPayment or onSuccess,
                // are wrapped in NetworkError and emitted rather than rethrown, so they are not
                // retried.
                PaymentException.NetworkError(e).run {
                    Log.i("Payment", "支付失败: ${e.message}")
                    PaymentStateManager.updateState(orderId, PaymentState.FAILED)
                    context.onFailure?.invoke(this, order)
                    emit(PaymentResult.Failure(this, order))
                }
            } finally {
                // COMPLETED is stored under payOrderId, so this clears it only when payOrderId
                // equals orderId.
                if (PaymentStateManager.getState(orderId) != PaymentState.PENDING_CONFIRMATION) {
                    PaymentStateManager.clearState(orderId)
                }
            }
        }.retryWhen { cause, attempt ->
            if (attempt < context.config.maxRetries && cause !is PaymentException) {
                // Only exceptions thrown outside the try blocks, or by callbacks inside the catch
                // handlers, reach here; attempt starts at 0, so maxRetries 3 allows three reruns.
                Log.i("Payment", "失败后重试${attempt + 1}次：${cause.message}")
                delay(context.config.retryDelay)
                true
            } else {
                false
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 选择合适的支付提供商
     */
    private fun selectProvider(
        order: OrderInfo,
        providers: Map<PaymentType, PaymentProvider>,
        config: PaymentConfig
    ): PaymentProvider? {
        // SUBSCRIPTION takes the ALIPAY entry without checking the parameters;
        // validatePaymentParams rejects a mismatch afterwards.
        return when (order.paymentMode) {
            PaymentMode.SUBSCRIPTION -> providers[PaymentType.ALIPAY]
            PaymentMode.NORMAL -> {
                // Example: preferred WECHAT with AlipayParams fails the takeIf. The first other
                // non-UNKNOWN entry whose type matches the params, here ALIPAY, is used instead,
                // or null if none matches.
                providers[config.preferredPaymentType]?.takeIf {
                    order.paymentParams.isSupported(config.preferredPaymentType)
                } ?: providers.entries.firstOrNull { (type, _) ->
                    type != config.preferredPaymentType && type != PaymentType.UNKNOWN &&
                            order.paymentParams.isSupported(type)
                }?.value
            }
        }
    }

    /**
     * 校验支付参数与服务的兼容性
     */
    private fun validatePaymentParams(order: OrderInfo, provider: PaymentProvider) {
        // Checks provider.type, which may differ from its map key, against the parameter class; a
        // SUBSCRIPTION order with WechatParams fails with InvalidPaymentMode.
        when (order.paymentMode) {
            PaymentMode.SUBSCRIPTION -> {
                if (provider.type != PaymentType.ALIPAY || order.paymentParams !is PaymentParams.AlipayParams) {
                    throw PaymentException.InvalidPaymentMode
                }
            }
            PaymentMode.NORMAL -> {
                when (provider.type) {
                    PaymentType.ALIPAY -> if (order.paymentParams !is PaymentParams.AlipayParams) throw PaymentException.InvalidPaymentMode
                    PaymentType.WECHAT -> if (order.paymentParams !is PaymentParams.WechatParams) throw PaymentException.InvalidPaymentMode
                    else -> throw PaymentException.PaymentProviderNotSupported
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun ready(): Payment = Payment()
    }

    /**
     * 查询支付参数是否支持指定的支付类型
     */
    private fun PaymentParams.isSupported(type: PaymentType) = when (type) {
        // Any other type, UNKNOWN included, is unsupported, so selectProvider never picks it.
        PaymentType.ALIPAY -> this is PaymentParams.AlipayParams
        PaymentType.WECHAT -> this is PaymentParams.WechatParams
        else -> false
    }
}
