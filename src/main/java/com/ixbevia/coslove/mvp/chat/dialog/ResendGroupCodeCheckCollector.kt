/*
 * Unwraps each BaseHttpData<ReWriteInfo> into its data payload and passes it downstream only when
 * the response counts as successful; otherwise it throws, which ends the collection with that
 * exception.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.ixbevia.coslove.bean.ReWriteInfo
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class ResendGroupCodeCheckCollector<T>(private val collector: FlowCollector<ReWriteInfo?>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {

        (value as BaseHttpData<ReWriteInfo>).let {
            // Success is code 0 or msg equal to the escaped literal, so a response with code 500
            // and that msg still passes, and its data is emitted even when it is null.
            if (it.code == 0 || it.msg == "\u6210\u529f") {
                return@let it
            }
            throw IllegalArgumentException(if(it.msg=="\u6210\u529f") "" else it.msg)
        }.let { it.data }.let {
            collector.emit(it)
        }
    }
}
