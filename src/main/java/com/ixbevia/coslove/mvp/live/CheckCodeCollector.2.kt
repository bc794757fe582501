package com.ixbevia.coslove.mvp.live

import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.FlowCollector

/**
 * Strips the BaseHttpData envelope so downstream sees only the payload.
 */
class CheckCodeCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<BaseHttpData<T>> {

    override suspend fun emit(value: BaseHttpData<T>) {
        // Data passes on when the code is 0 or the message reports success; otherwise the message is thrown
        if (value.getCode() != 0 && value.getMsg() != "成功") {
            throw IllegalArgumentException(if (value.getMsg() == "成功") "" else value.getMsg())
        }
        // Passes getData() on as is, so a null payload reaches the downstream collector unchanged.
        collector.emit(value.getData())
    }
}
