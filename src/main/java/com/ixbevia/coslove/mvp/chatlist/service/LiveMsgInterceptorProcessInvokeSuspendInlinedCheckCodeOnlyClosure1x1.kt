/*
 * Filters parsed responses by their status and passes on only the payload, which may be null.
 */
package com.ixbevia.coslove.mvp.chatlist.service

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 检查code，只返回data部分的对象
 */
class LiveMsgInterceptorProcessInvokeSuspendInlinedCheckCodeOnlyClosure1x1(
    private val upstream: Flow<BaseHttpData<JSONObject>>
) : Flow<JSONObject?> {

    override suspend fun collect(collector: FlowCollector<JSONObject?>) {
        upstream.collect {
            // Either check is enough to pass. Code 0 passes with any msg, and a nonzero code
            // passes when msg is "成功". Code 5 with msg "error" throws with the message "error",
            // which ends the collection.
            if (it.code == 0 || it.msg == "成功") {
                collector.emit(it.data)
            } else throw IllegalArgumentException(if (it.msg == "成功") "" else it.msg)
        }
    }
}
