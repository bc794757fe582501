/*
 * Flow collector that checks each parsed reply and forwards only its data string, throwing to end
 * collection when the reply reports failure.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class CheckCodeCollector<T>(
    @JvmField
    val unsafeFlow: FlowCollector<String>,
) : FlowCollector<BaseHttpData<String>> {
    override suspend fun emit(value: BaseHttpData<String>) {
        // Both tests must fail to throw: code 1 with the success text passes, code 0 passes, code
        // 1 with another msg throws.
        if (value.code != 0 && value.msg != "成功") {
            throw IllegalArgumentException(if (value.msg != "成功") value.msg else "")
        }
        val emit = value.data
        unsafeFlow.emit(emit)
    }
}
