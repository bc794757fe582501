/*
 * Error handler with the shape of a flow catch block. It prints the throwable's stack trace and
 * emits nothing to the collector.
 */
package com.ixbevia.coslove.mvp.chatlist

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

internal class MessageViewModelDeleteRoleMsgClosure :
    suspend (FlowCollector<BaseHttpData<String>>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<BaseHttpData<String>>, e: Throwable) {
        e.printStackTrace()
    }
}
