/*
 * Unwraps BaseHttpData on success and forwards its data. Otherwise it throws, so the caller's
 * catch handler can report msg.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.FlowCollector

/**
 * code 码校验,统一异常处理
 */
class UpdateNickNameCodeCheckCollector<T>(private val thisUnsafeFlow: FlowCollector<T>) :
FlowCollector<BaseHttpData<T>>  {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: BaseHttpData<T>) {
        value.let {
            // Either test alone counts as success. For example, code 5 with msg "成功" still
            // forwards the data.
            if (it.code == 0 || it.msg == "成功") {
                thisUnsafeFlow.emit(it.data as T)
            } else {
                throw IllegalArgumentException(if (it.msg == "成功") "" else it.msg)
            }
        }
    }
}
