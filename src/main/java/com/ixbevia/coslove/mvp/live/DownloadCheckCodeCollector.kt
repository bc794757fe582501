/*
 * Unwraps each HTTP envelope in a flow, throwing on failed responses and forwarding only the data
 * payload downstream.
 */
package com.ixbevia.coslove.mvp.live

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class DownloadCheckCodeCollector<T>(private val collector: FlowCollector<T>) :
    FlowCollector<BaseHttpData<T>> {
    override suspend fun emit(value: BaseHttpData<T>) {
        // Passes when code is 0 or msg is "成功"; otherwise msg becomes the exception text.
        if (value.code != 0 && value.msg != "成功") {
            //请求失败抛出异常
            throw IllegalArgumentException(if (value.msg == "成功") "" else value.msg)
        }
        collector.emit(value.data)
    }
}
