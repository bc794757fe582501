/*
 * Passes on a response's data only when the code is zero or the message equals the success
 * literal; otherwise it throws IllegalArgumentException carrying the server message.
 */
package com.ixbevia.coslove.manager.recovermsg

import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class CheckCodeOnlyCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<BaseHttpData<*>> {
    override suspend fun emit(value: BaseHttpData<*>) {
        val response = value
        if (response.code != 0 && response.msg != "成功") {
            val errorMsg = if (response.msg == "成功") {
                ""
            } else response.msg
            throw IllegalArgumentException(errorMsg)
        } else {
            downstream.emit(response.data as T)
        }
    }
}
