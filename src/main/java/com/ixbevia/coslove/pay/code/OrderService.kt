/*
 * Declares a suspending lookup that loads an order's details by its ID.
 */
package com.ixbevia.coslove.pay.code

import com.ixbevia.coslove.pay.bean.OrderInfo

interface OrderService {
    suspend fun fetchOrder(orderId: String): OrderInfo
}
