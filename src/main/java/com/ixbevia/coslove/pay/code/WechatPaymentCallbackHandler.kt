/*
 * Passes a WeChat payment result from the callback to a suspended waiter, keyed by order ID.
 * Either side may arrive first, because both create the per-order flow on demand. Replay of 1 lets
 * a waiter that subscribes after the emit still receive the result.
 */
package com.ixbevia.coslove.pay.code

import android.util.Log
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import java.util.concurrent.ConcurrentHashMap

object WechatPaymentCallbackHandler {

    // 使用 ConcurrentHashMap 来存储订单对应的 SharedFlow
    private val resultFlows = ConcurrentHashMap<String, MutableSharedFlow<WechatPaymentResult>>()

    /**
     * 回调函数，用于接收微信支付结果并保存，按订单号管理
     */
    @JvmStatic
    fun onWechatPaymentResult(orderId: String, result: WechatPaymentResult) {
        // Launches a coroutine and returns at once, so the emit happens on the main dispatcher
        // after this call.
        MainScope().launch {
            Log.i("Payment", "收到订单微信支付结果 $orderId: $result")

            // 获取或创建该订单号对应的流
            val flow = resultFlows.getOrPut(orderId) { MutableSharedFlow(replay = 1) }
            flow.emit(result)  // 发射支付结果到对应订单的流
        }
    }

    /**
     * 监听支付结果，并在支付结果返回后清理流
     */
    suspend fun receiveResult(orderId: String): WechatPaymentResult {
        val flow = resultFlows.getOrPut(orderId) { MutableSharedFlow(replay = 1) }

        // Suspends until a result arrives. The flow is then removed, so a later result for the
        // same order starts a fresh flow.
        val result = flow.first()  // 等待第一个结果并返回

        // 清理订单的流
        resultFlows.remove(orderId)
        Log.i("Payment", "清理订单的结果流 $orderId")
        return result
    }
}
