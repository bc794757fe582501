/*
 * Unwraps each BaseHttpData response into its data field when the response counts as successful.
 * Otherwise it throws IllegalArgumentException carrying the server msg, which ends collection of
 * the flow.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChatBottomViewModelCreateChatMsgVideoInlinedCheckCodeClosure(private val thisUnsafeTransform: Flow<BaseHttpData<JSONObject>>): Flow<JSONObject> {
    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        thisUnsafeTransform.collect(object : FlowCollector<BaseHttpData<JSONObject>> {
            override suspend fun emit(value: BaseHttpData<JSONObject>) {
                collector.emit(value.let {
                    // Either test is enough: code 0 with any msg passes, and so does code 7 if msg
                    // equals the literal; code 7 with any other msg throws.
                    if ((it.code == 0) || (it.msg == "成功")) it.data else throw IllegalArgumentException(it.msg)
                })
            }
        })
    }
}
