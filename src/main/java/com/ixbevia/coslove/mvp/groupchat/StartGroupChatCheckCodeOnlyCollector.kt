/*
 * Collector that forwards a response's data, or throws IllegalArgumentException carrying msg when
 * the code is nonzero and msg differs from one fixed escaped string.
 */
package com.ixbevia.coslove.mvp.groupchat

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class StartGroupChatCheckCodeOnlyCollector<T : BaseHttpData<String>>(
    private val collector: FlowCollector<String>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Example: code 2 with any other msg throws. Code 0 always emits data, and so does a
        // nonzero code whose msg equals that string.
        when {
            (value.code != 0 && value.msg != "\u6210\u529f") -> throw IllegalArgumentException(
                if (value.msg == "\u6210\u529f") "" else value.msg
            )
            else -> collector.emit(value.data)
        }
    }
}
