package com.ixbevia.coslove.mvp.aitheater.play

import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Unwraps each like response into its data; a non-zero code fails the flow unless the message
 * reports success.
 */
class AITheaterPlayModelDoLikeTheaterInlinedCheckCodeClosure(
    private val source: Flow<BaseHttpData<String>>
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // A value passes when code is 0, or when the message is "成功" with any code. Otherwise the
        // message becomes the exception text and the flow stops.
        source.collect { value ->
            if (value.code != 0 && value.msg != "成功") {
                throw IllegalArgumentException(if (value.msg == "成功") "" else value.msg)
            }
            // data may be null and is emitted as it is.
            collector.emit(value.data)
        }
    }
}
