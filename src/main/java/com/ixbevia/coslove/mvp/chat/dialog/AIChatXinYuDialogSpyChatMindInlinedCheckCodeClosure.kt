/*
 * Routes each value of the wrapped flow through SpyChatMindCheckCodeCollector, so downstream
 * receives only the checked data as JSONObject.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AIChatXinYuDialogSpyChatMindInlinedCheckCodeClosure(private val flow: Flow<Any?>):Flow<JSONObject>{

    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        flow.collect(SpyChatMindCheckCodeCollector(collector))
    }

}
