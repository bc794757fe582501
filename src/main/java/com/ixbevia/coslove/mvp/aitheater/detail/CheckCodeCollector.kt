package com.ixbevia.coslove.mvp.aitheater.detail

import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on the response data, failing when the response reports an error.
 */
class CheckCodeCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<BaseHttpData<*>> {

    override suspend fun emit(value: BaseHttpData<*>) {
        // A response fails only when the code is non-zero and the message is not "成功"; either one
        // alone lets it pass.
        if (value.code != 0 && value.msg != "成功") {
            throw IllegalArgumentException(if (value.msg == "成功") "" else value.msg)
        }
        collector.emit(value.data as T)
    }

}
