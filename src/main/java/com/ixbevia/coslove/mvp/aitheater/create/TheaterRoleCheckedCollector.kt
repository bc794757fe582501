package com.ixbevia.coslove.mvp.aitheater.create

import com.ixbevia.coslove.bean.AiTheaterRole
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

// Fails unless the response code is 0 or the message reports success, then passes the data on.
class TheaterRoleCheckedCollector<T>(
    private val downstream: FlowCollector<AiTheaterRole>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val response = value as BaseHttpData<AiTheaterRole>
        // A response passes if the code is 0 or the message is the success string. Otherwise the
        // server's message becomes the exception text.
        if (response.code != 0 && response.msg != "成功") {
            throw IllegalArgumentException(if (response.msg == "成功") "" else response.msg)
        }
        downstream.emit(response.data)
    }
}
