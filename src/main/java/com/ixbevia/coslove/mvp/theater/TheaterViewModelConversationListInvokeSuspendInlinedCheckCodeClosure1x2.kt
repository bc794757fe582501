package com.ixbevia.coslove.mvp.theater

import com.ixbevia.coslove.bean.ConversationListBean
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

/** Shows the error message of a failed conversation list request as a toast. */
class TheaterViewModelConversationListInvokeSuspendInlinedCheckCodeClosure1x2 :
    suspend (FlowCollector<in ConversationListBean>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<in ConversationListBean>, e: Throwable) {
        // Empty or null messages skip the toast, but the stack trace is still printed.
        if (!e.message.isNullOrEmpty()) {
            ToastUtils.show(e.message)
        }
        e.printStackTrace()
    }
}
