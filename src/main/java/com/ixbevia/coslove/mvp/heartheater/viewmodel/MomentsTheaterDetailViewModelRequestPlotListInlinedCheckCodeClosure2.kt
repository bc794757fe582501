/*
 * Error handler for the plot list request: shows the exception's message as a toast when there is
 * one, then prints the stack trace.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.ixbevia.coslove.bean.PlotListBean
import com.hjq.toast.ToastUtils

import kotlinx.coroutines.flow.FlowCollector

/**
 * 情节列表请求出错时：有错误信息则提示，并打印堆栈
 */
class MomentsTheaterDetailViewModelRequestPlotListInlinedCheckCodeClosure2 :
    suspend (FlowCollector<PlotListBean>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<PlotListBean>, e: Throwable) {
        // A null or empty message shows no toast, but the stack trace still prints.
        if (!e.message.isNullOrEmpty()) {
            ToastUtils.show(e.message)
        }
        e.printStackTrace()
    }
}
