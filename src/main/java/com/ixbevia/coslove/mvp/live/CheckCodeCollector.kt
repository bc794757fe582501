package com.ixbevia.coslove.mvp.live

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

/** Passes on the payload of a successful response and throws with the server message otherwise. */
class CheckCodeCollector<T>(private val collector: FlowCollector<T>) :
    FlowCollector<BaseHttpData<T>> {
    override suspend fun emit(value: BaseHttpData<T>) {
        // Either condition counts as success, so a non-zero code whose message equals the success
        // text still passes its data on.
        if (value.code == 0 || value.msg == "成功") {
            collector.emit(value.data)
        } else {
            // The success text is blanked here so the error handler shows no toast for it.
            throw IllegalArgumentException(if (value.msg == "成功") "" else value.msg)
        }
    }
}
