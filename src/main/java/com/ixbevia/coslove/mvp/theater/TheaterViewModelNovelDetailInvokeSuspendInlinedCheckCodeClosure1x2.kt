/*
 * Has the shape of a Flow catch action: it toasts the throwable's message unless that message is
 * null or empty, prints the stack trace and emits nothing.
 */
package com.ixbevia.coslove.mvp.theater

import com.ixbevia.coslove.bean.NovelDetail
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

class TheaterViewModelNovelDetailInvokeSuspendInlinedCheckCodeClosure1x2 :
    suspend (FlowCollector<NovelDetail>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<NovelDetail>, e: Throwable) {
        if (e.message.isNullOrEmpty().not()) {
            ToastUtils.show(e.message)
        }
        e.printStackTrace()
    }
}
