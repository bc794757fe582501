/*
 * Checks each BaseHttpData response from upstream and forwards only its data field downstream,
 * with an unchecked cast to T.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class RequestIdentityListCodeChecker<T>(private val downstream: FlowCollector<T>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        val httpData = value as BaseHttpData<*>
        // A non-zero code is still accepted when the message reports success
        if (httpData.code != 0 && httpData.msg != "成功") {
            throw IllegalArgumentException(if (httpData.msg != "成功") httpData.msg else "")
        } else {
            downstream.emit(httpData.data as T)
        }
    }
}
