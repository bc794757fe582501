/*
 * Holds what a payment run needs: the order and confirmation services, the providers keyed by
 * payment type, and the config. It also carries mutable per-run fields: the order ID, the activity
 * and the success and failure callbacks. These all start null and are set after construction.
 */
package com.ixbevia.coslove.pay.code

import android.app.Activity
import com.ixbevia.coslove.pay.bean.OrderInfo
import com.ixbevia.coslove.pay.config.PaymentConfig
import com.ixbevia.coslove.pay.config.PaymentException
import com.ixbevia.coslove.pay.config.PaymentType

class PaymentContext(
    val orderService: OrderService,
    val confirmationService: ConfirmationService,
    val providers: Map<PaymentType, PaymentProvider>,
    val config: PaymentConfig
) {
    var orderId: String? = null
    var activity: Activity? = null
    var onSuccess: (suspend (String, OrderInfo) -> Unit)? = null
    var onFailure: (suspend (PaymentException, OrderInfo) -> Unit)? = null
}
