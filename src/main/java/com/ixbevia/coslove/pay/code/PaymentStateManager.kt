/*
 * Keeps a process-wide, thread-safe map from each order ID to its latest payment state and the
 * time that state was set. Each update overwrites and restamps the entry. getState never checks
 * age, so an entry goes away only through clearState or an explicit cleanupExpiredStates call.
 */
package com.ixbevia.coslove.pay.code

import android.util.Log
import com.ixbevia.coslove.pay.config.PaymentState
import java.util.concurrent.ConcurrentHashMap

object PaymentStateManager {
    private val stateMap = ConcurrentHashMap<String, Pair<PaymentState, Long>>()
    private const val STATE_TIMEOUT_MS = 30 * 1000L // 30秒超时

    // 更新订单状态，并记录时间
    fun updateState(orderId: String, state: PaymentState) {
        stateMap[orderId] = state to System.currentTimeMillis()
        Log.i("Payment", "订单 $orderId 状态已更新为 $state")
    }

    // 根据订单号获取状态
    fun getState(orderId: String): PaymentState? {
        return stateMap[orderId]?.first
    }

    // 清理订单状态
    fun clearState(orderId: String) {
        stateMap.remove(orderId)
        Log.i("Payment", "订单 $orderId 状态已清除")
    }

    // 清理过期状态
    fun cleanupExpiredStates() {
        val currentTime = System.currentTimeMillis()
        stateMap.entries.removeAll { entry ->
            val timestamp = entry.value.second
            // The comparison is strict: an entry stamped exactly 30,000 ms ago is kept, while one
            // stamped 30,001 ms ago is removed.
            val expired = currentTime - timestamp > STATE_TIMEOUT_MS
            if (expired) {
                Log.i("Payment", "已删除订单 ${entry.key} 的过期状态")
            }
            expired
        }
    }
}
