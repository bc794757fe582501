/*
 * Turns each checked data object into its content string. RequestDiffChatModeMapCollector also
 * saves that string under role and msgId before passing it downstream.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** 映射业务JSON到content字符串 */
class ChatModelViewModelRequestDiffChatModeInlinedMapClosure(
    private val source: Flow<JSONObject>,
    private val role: String,
    private val msgId: String
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(RequestDiffChatModeMapCollector(collector, role, msgId))
    }
}
