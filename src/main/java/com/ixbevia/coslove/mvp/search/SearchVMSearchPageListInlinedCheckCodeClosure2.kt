package com.ixbevia.coslove.mvp.search

import com.ixbevia.coslove.bean.AppearBean
import com.hjq.toast.ToastUtils

import kotlinx.coroutines.flow.FlowCollector

/** Shows the error message, if there is one, and logs the error. */
class SearchVMSearchPageListInlinedCheckCodeClosure2 :
    suspend (FlowCollector<in AppearBean>, Throwable) -> Unit {
    /**
     * The collector is unused, so nothing is emitted after an error and the flow completes.
     */
    override suspend fun invoke(collector: FlowCollector<in AppearBean>, it: Throwable) {
        // The toast is skipped when the message is null or empty, but the stack trace is still
        // printed in every case.
        if (!it.message.isNullOrEmpty()) ToastUtils.show(it.message as CharSequence?)
        it.printStackTrace()
    }
}
