/*
 * Unwraps each BaseHttpData emission, throwing IllegalArgumentException with msg when code is
 * nonzero and msg differs from the fixed literal, and otherwise passing data downstream.
 */
package com.ixbevia.coslove.mvp.heartheater.res

import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.FlowCollector

class CheckCodeOnlyCollector<T>(private val collector: FlowCollector<Any?>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        with(value as BaseHttpData<*>) {
            if (code != 0) {
                if (!(this.msg == "成功")) {
                    throw IllegalArgumentException(if (this.msg == "成功") "" else this.msg)
                }
            }
            collector.emit(this.data)
        }

    }

}
