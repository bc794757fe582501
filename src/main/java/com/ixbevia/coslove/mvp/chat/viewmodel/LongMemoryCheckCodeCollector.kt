/*
 * Unwraps a BaseHttpData. When code is 0 or msg equals a fixed string, only its data goes
 * downstream; otherwise it throws IllegalArgumentException.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.FlowCollector

class LongMemoryCheckCodeCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val bhd = value as BaseHttpData<*>
        if (bhd.code == 0
            || bhd.msg == "\u6210\u529f"
        ) {
            collector.emit(bhd.getData())
            return
        }
        // For example, code 3 with msg "timeout" throws with the message "timeout".
        throw IllegalArgumentException(
            if (bhd.msg == "\u6210\u529f") "" else bhd.msg
        )
    }
}
