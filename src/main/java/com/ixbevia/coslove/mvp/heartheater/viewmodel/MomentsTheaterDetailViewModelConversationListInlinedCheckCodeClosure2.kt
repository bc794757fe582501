/*
 * Error handler shaped like the action of the Flow catch operator: it shows the exception message
 * as a toast when there is one, prints the stack trace and emits nothing.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.ixbevia.coslove.bean.ConversationListBean
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

class MomentsTheaterDetailViewModelConversationListInlinedCheckCodeClosure2 :
    suspend (FlowCollector<ConversationListBean>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ConversationListBean>, e: Throwable) {
        val msg = e.message
        if (!msg.isNullOrEmpty()) {
            ToastUtils.show(msg)
        }
        e.printStackTrace()
    }
}
