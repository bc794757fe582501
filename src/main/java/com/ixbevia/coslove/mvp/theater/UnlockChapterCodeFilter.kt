/*
 * Checks the business code of each unlock-chapter response and passes on only its data string.
 */
package com.ixbevia.coslove.mvp.theater

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

/**
 * 解锁章节响应业务码过滤
 */
class UnlockChapterCodeFilter(
    private val collector: FlowCollector<String>,
    private val noMoneyListener: () -> Unit,
) : FlowCollector<BaseHttpData<String>> {

    override suspend fun emit(value: BaseHttpData<String>) {
        // Code 0 forwards data; every other code throws IllegalArgumentException with the server
        // msg, which ends collection.
        when (value.code) {
            0 -> collector.emit(value.data)
            10024 -> {
                // Runs before the throw, so the listener fires for 10024 even though the flow
                // still fails.
                noMoneyListener.invoke()
                throw IllegalArgumentException(value.msg)
            }

            else -> throw IllegalArgumentException(value.msg)
        }
    }
}
