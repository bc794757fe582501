/*
 * Unwraps a flow of BaseHttpData<String> into a flow of its data strings. Each response passes a
 * code check that either emits data or throws, which ends collection.
 */
package com.ixbevia.coslove.mvp.groupchat

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AiGroupMsgViewModelStartGroupChatInlinedCheckCodeOnlyClosure(private val upstream: Flow<BaseHttpData<String>>) :
    Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(StartGroupChatCheckCodeOnlyCollector(collector))
    }

}
