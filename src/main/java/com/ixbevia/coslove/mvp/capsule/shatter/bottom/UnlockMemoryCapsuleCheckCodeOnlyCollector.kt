package com.ixbevia.coslove.mvp.capsule.shatter.bottom

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

/**
 * unlockMemoryCapsule 的「校验 code/msg」分支：
 * 把 BaseHttpData<String> 解包成 `data` 传给下游。
 */
internal class UnlockMemoryCapsuleCheckCodeOnlyCollector<T>(
    private val collector: FlowCollector<String?>
) : FlowCollector<T> {

    /**
     * code 为 0 或 msg 为「成功」时放行，下发 `data`；否则抛出 [IllegalArgumentException]。
     */
    override suspend fun emit(value: T) {
        // The cast is unchecked; a value of another type fails here with ClassCastException.
        @Suppress("UNCHECKED_CAST")
        val v1 = (value as BaseHttpData<String?>)
        val i1 = v1.code
        val s1 = v1.msg

        // Either condition passes, so a nonzero code carrying the success message still emits
        // data, which may be null.
        if (i1 == 0 || s1 == "\u6210\u529f") {
            collector.emit(v1.data)
        } else {
            // When the message is the success literal, the thrown message is empty; otherwise it
            // is the server msg, possibly null.
            throw IllegalArgumentException(if (s1 == "\u6210\u529f") "" else s1)
        }
    }
}
