/*
 * Unwraps BaseHttpData responses into their data field and emits it downstream only when code is 0
 * or msg equals "成功". Any other response throws IllegalArgumentException carrying msg, which ends
 * the collection. One collector is typed for NovelDetail, and the other accepts Any? and casts.
 */
package com.ixbevia.coslove.mvp.theater

import com.ixbevia.coslove.bean.NovelDetail
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class CheckCodeCollector(private val downstream: FlowCollector<NovelDetail>) : FlowCollector<BaseHttpData<NovelDetail>> {

    override suspend fun emit(value: BaseHttpData<NovelDetail>) {
        if (value.code == 0 || value.msg == "成功") {
            downstream.emit(value.data)
        } else {
            throw IllegalArgumentException(if (value.msg == "成功") "" else value.msg)
        }
    }

}

class AnyCheckCodeCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value that is not a BaseHttpData, null included, fails this cast and throws before the
        // code is checked.
        value as BaseHttpData<*>
        if (value.code == 0 || value.msg == "成功") {
            collector.emit(value.data)
        }else{
            val msg = if (value.msg == "成功") "" else value.msg
            throw IllegalArgumentException(msg)
        }
    }
}
