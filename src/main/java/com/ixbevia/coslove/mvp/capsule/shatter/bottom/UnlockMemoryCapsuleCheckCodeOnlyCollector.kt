/*
 * Adapts a collector of String? so that each upstream BaseHttpData passes through as its data
 * field when the response counts as successful. Any other response fails the flow with an
 * exception carrying msg.
 */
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
        // Generic arguments are erased, so only the BaseHttpData part of this cast is checked at
        // runtime. A value of another type throws ClassCastException.
        @Suppress("UNCHECKED_CAST")
        val httpData = (value as BaseHttpData<String?>)
        val code = httpData.code
        val msg = httpData.msg

        if (code == 0 || msg == "\u6210\u529f") {
            collector.emit(httpData.data)
        } else {
            // Reaching here means code is non-zero and msg differs from the success text, so the
            // exception message is msg itself, which may be null.
            throw IllegalArgumentException(if (msg == "\u6210\u529f") "" else msg)
        }
    }
}
