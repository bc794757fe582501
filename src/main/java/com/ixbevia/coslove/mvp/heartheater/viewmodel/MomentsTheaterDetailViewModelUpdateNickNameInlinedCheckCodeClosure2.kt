/*
 * Has the shape of a flow catch action. It shows the exception message as a toast when there is
 * one, prints the stack trace, and emits nothing.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.hjq.toast.ToastUtils

import kotlinx.coroutines.flow.FlowCollector

/**
 * code 码校验,统一异常处理
 */
class MomentsTheaterDetailViewModelUpdateNickNameInlinedCheckCodeClosure2 :
    suspend (FlowCollector<in String>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<in String>, e: Throwable) {
        // A null or empty message skips the toast, but the trace is still printed.
        if(!e.message.isNullOrEmpty()){
            ToastUtils.show(e.message as CharSequence)
        }
        e.printStackTrace()
    }

}
