/*
 * Success gate for responses. Data is emitted when code is 0 or msg equals 成功. Otherwise an
 * IllegalArgumentException carrying msg is thrown and propagates up through collect.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

internal class SubmitCheckCodeCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<BaseHttpData<String>> {
    override suspend fun emit(value: BaseHttpData<String>) {
        if (value.code == 0 || value.msg == "成功") {
            val data = value.data
            collector.emit(data)
        } else {
            throw IllegalArgumentException(if (value.msg == "成功") "" else value.msg)
        }
    }
}
