/*
 * Handles a failure in the plot list flow by toasting the exception message, if non-empty, and
 * printing the stack trace; nothing is emitted to the collector.
 */
package com.ixbevia.coslove.mvp.theater

import com.ixbevia.coslove.bean.PlotListBean
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

class TheaterViewModelPlotListInvokeSuspendInlinedCheckCodeClosure1x2 :
    suspend (FlowCollector<PlotListBean>, Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<PlotListBean>, e: Throwable) {
        if (!e.message.isNullOrEmpty()) {
            ToastUtils.show(e.message)
        }
        e.printStackTrace()
    }
}
