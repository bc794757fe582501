package com.ixbevia.coslove.mvp.voicecall

import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.FlowCollector

/**
 * Fails with the server message unless the response reports success, otherwise passes its data on.
 */
internal class UpdateVoiceCallStatusCheckCodeEmitter<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<BaseHttpData<T>> {
    /**
     * Passes when either the code is 0 or msg equals the success literal; a response is rejected
     * only when both checks fail.
     */
    override suspend fun emit(it: BaseHttpData<T>) {
        if (it.code != 0 && it.msg != "成功") {
            throw IllegalArgumentException(if (it.msg == "成功") "" else it.msg)
        }
        // Null data is forwarded as is through the unchecked cast.
        @Suppress("UNCHECKED_CAST")
        collector.emit(it.data as T)
    }
}
