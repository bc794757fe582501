/*
 * Passes on the data of each response that has code 0 or the message "成功", and stops the flow with
 * IllegalArgumentException otherwise.
 */
package com.ixbevia.coslove.mvp.chatlist.service

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AIGroupInterceptorProcessInvokeSuspendInlinedCheckCodeOnlyClosure1x1(
    private val unsafeTransform: Flow<BaseHttpData<JSONObject>>
) : Flow<JSONObject?> {
    override suspend fun collect(collector: FlowCollector<JSONObject?>) {
        unsafeTransform.collect { response ->
            if (response.code != 0 && response.msg != "成功") {
                // Inside this branch msg is never "成功", so the exception carries response.msg.
                throw IllegalArgumentException(if (response.msg == "成功") "" else response.msg)
            }
            // data may be null even for an accepted response, which the nullable flow type allows.
            collector.emit(response.data)
        }
    }

}
