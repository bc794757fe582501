/*
 * Error handler for the group-info flow that takes the collector and the thrown exception; it
 * never emits anything to the collector.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import com.ixbevia.coslove.bean.CreateGroupInfoBean
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

class CreateGroupChatViewModelGetGroupInfoInlinedCheckCodeClosure2 :
    suspend (FlowCollector<CreateGroupInfoBean>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<CreateGroupInfoBean>, e: Throwable) {
        // Toast only a non-null, non-empty message, but always print the stack trace.
        if (!e.message.isNullOrEmpty()) ToastUtils.show(e.message)
        e.printStackTrace()
    }
}
