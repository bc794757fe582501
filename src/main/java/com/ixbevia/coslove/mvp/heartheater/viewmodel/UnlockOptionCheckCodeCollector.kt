/*
 * Unwraps each response by casting it to BaseHttpData and forwarding its data when code is 0 or
 * msg matches the literal; otherwise it throws IllegalArgumentException.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.FlowCollector

class UnlockOptionCheckCodeCollector(private val collector: FlowCollector<Any?>) :
    FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        value as BaseHttpData<*>
        if (value.code == 0 || value.msg == "成功") {
            collector.emit(value.data)
        } else {
            throw IllegalArgumentException(if (value.msg == "成功") "" else value.msg)
        }
    }
}
